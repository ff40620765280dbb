/*
 * Room entity that links a User to a Post. Foreign keys require both rows to exist, and the
 * composite index on postIdFk and userIdFk is unique. userIdFk has its own index too, since the
 * composite index leads with postIdFk. A Like is parcelled as three longs in field order.
 */
package com.telvalia.data.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's like of a post: at most one per user and post.
 */
@Entity(foreignKeys = {@ForeignKey(entity = Post.class, parentColumns = "postId", childColumns = "postIdFk"),
        @ForeignKey(entity = User.class, parentColumns = "userId", childColumns = "userIdFk")},
        indices = {@Index(value = {"postIdFk", "userIdFk"}, unique = true), @Index("userIdFk")})
public class Like implements Parcelable {
    // Separate from the pair: two likes with different likeIds but the same post and user still
    // collide on the unique index.
    @PrimaryKey
    private long likeId;
    private long userIdFk;
    private long postIdFk;

    public long getLikeId() {
        return likeId;
    }

    public void setLikeId(long likeId) {
        this.likeId = likeId;
    }

    public long getUserIdFk() {
        return userIdFk;
    }

    public void setUserIdFk(long userIdFk) {
        this.userIdFk = userIdFk;
    }

    public long getPostIdFk() {
        return postIdFk;
    }

    public void setPostIdFk(long postIdFk) {
        this.postIdFk = postIdFk;
    }

    public Like() {
    }

    // Reads likeId, userIdFk and postIdFk in the order writeToParcel writes them. Swapping two of
    // these lines would silently swap the ids.
    protected Like(Parcel in) {
        this.likeId = in.readLong();
        this.userIdFk = in.readLong();
        this.postIdFk = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.likeId);
        dest.writeLong(this.userIdFk);
        dest.writeLong(this.postIdFk);
    }

    // Looked up by the Parcel machinery through this static field named CREATOR.
    public static final Parcelable.Creator<Like> CREATOR = new Parcelable.Creator<Like>() {
        @Override
        public Like createFromParcel(Parcel source) {
            return new Like(source);
        }

        @Override
        public Like[] newArray(int size) {
            return new Like[size];
        }
    };
}
