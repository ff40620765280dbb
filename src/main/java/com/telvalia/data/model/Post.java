/*
 * Room entity for a post. It is the parent row that Comment, Like and MediaItem rows point to
 * through postIdFk. It points in turn to a Source and a PostType, so those rows must exist before
 * a post is inserted. Dates go through TimestampConverter in the database and are written as epoch
 * milliseconds in a Parcel. The Parcel constructor mirrors writeToParcel field by field.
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
 * Both key columns are indexed, so lookups and foreign-key checks on sourceIdFk and postTypeIdFk
 * need not scan the table.
 */
@Entity(foreignKeys = {@ForeignKey(entity = Source.class, parentColumns = "sourceId", childColumns = "sourceIdFk"),
        @ForeignKey(entity = PostType.class, parentColumns = "postTypeId", childColumns = "postTypeIdFk")},
        indices = {@Index("sourceIdFk"), @Index("postTypeIdFk")})
@TypeConverters(TimestampConverter.class)
public class Post implements Parcelable {
    // Taken as given, not generated; it must equal the postIdFk that child rows carry.
    @PrimaryKey
    private long postId;
    private String content;
    private String title;
    private String summary;
    private Date lastModifiedOn;
    // The three counts are plain stored numbers; nothing in this class updates them when Like or
    // Comment rows change.
    private int likesCount;
    private int commentsCount;
    private int shareCount;
    private long postTypeIdFk;
    private long sourceIdFk;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Date getLastModifiedOn() {
        return lastModifiedOn;
    }

    public void setLastModifiedOn(Date lastModifiedOn) {
        this.lastModifiedOn = lastModifiedOn;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public long getPostTypeIdFk() {
        return postTypeIdFk;
    }

    public void setPostTypeIdFk(long postTypeIdFk) {
        this.postTypeIdFk = postTypeIdFk;
    }

    public long getSourceIdFk() {
        return sourceIdFk;
    }

    public void setSourceIdFk(long sourceIdFk) {
        this.sourceIdFk = sourceIdFk;
    }

    public Post() {
    }

    /**
     * A null date is written as -1, so the read side turns -1 back into null.
     */
    protected Post(Parcel in) {
        this.postId = in.readLong();
        this.content = in.readString();
        this.title = in.readString();
        this.summary = in.readString();
        long time = in.readLong();
        // -1 marks a null date, so it is read back as null.
        this.lastModifiedOn = time == -1 ? null : new Date(time);
        // The counts are ints and the keys are longs, so each read must match its write type. One
        // mismatch would shift every later field.
        this.likesCount = in.readInt();
        this.commentsCount = in.readInt();
        this.shareCount = in.readInt();
        this.postTypeIdFk = in.readLong();
        this.sourceIdFk = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.postId);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        // Example: Date(5000) is written as 5000; a null date is written as -1.
        dest.writeLong(this.lastModifiedOn == null ? -1 : this.lastModifiedOn.getTime());
        dest.writeInt(this.likesCount);
        dest.writeInt(this.commentsCount);
        dest.writeInt(this.shareCount);
        dest.writeLong(this.postTypeIdFk);
        dest.writeLong(this.sourceIdFk);
    }

    // Looked up by the Parcel machinery through this static field named CREATOR.
    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
