/*
 * Room entity for a comment, with foreign keys to its User and its Post and an index on each key
 * column. In the database the date goes through TimestampConverter, and in a Parcel it is written
 * as epoch milliseconds. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.telvalia.data.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.os.Parcel;
import android.os.Parcelable;

import com.telvalia.util.TimestampConverter;

import java.util.Date;

/**
 * With these keys, a row is accepted only if userIdFk and postIdFk name existing User and Post
 * rows, so those rows must be written first.
 */
@Entity(foreignKeys = {@ForeignKey(entity = User.class, parentColumns = "userId", childColumns = "userIdFk"),
        @ForeignKey(entity = Post.class, parentColumns = "postId", childColumns = "postIdFk")},
        indices = {@Index("userIdFk"), @Index("postIdFk")})
@TypeConverters(TimestampConverter.class)
public class Comment implements Parcelable {
    // Taken as given, not generated; a second row with the same commentId conflicts.
    @PrimaryKey
    private long commentId;
    private String content;
    private long userIdFk;
    private Date lastModifiedOn;
    private long postIdFk;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUserIdFk() {
        return userIdFk;
    }

    public void setUserIdFk(long userIdFk) {
        this.userIdFk = userIdFk;
    }

    public Date getLastModifiedOn() {
        return lastModifiedOn;
    }

    public void setLastModifiedOn(Date lastModifiedOn) {
        this.lastModifiedOn = lastModifiedOn;
    }

    public long getPostIdFk() {
        return postIdFk;
    }

    public void setPostIdFk(long postIdFk) {
        this.postIdFk = postIdFk;
    }

    public Comment() {
    }

    /**
     * A null date is written as -1, so the read side turns -1 back into null.
     */
    protected Comment(Parcel in) {
        this.commentId = in.readLong();
        this.content = in.readString();
        this.userIdFk = in.readLong();
        long time = in.readLong();
        // Example: Date(1000) is written as 1000 and read back as new Date(1000).
        this.lastModifiedOn = time == -1 ? null : new Date(time);
        this.postIdFk = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.commentId);
        dest.writeString(this.content);
        dest.writeLong(this.userIdFk);
        dest.writeLong(this.lastModifiedOn == null ? -1 : this.lastModifiedOn.getTime());
        dest.writeLong(this.postIdFk);
    }

    // The Parcel machinery finds the creator through this static field named CREATOR.
    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
