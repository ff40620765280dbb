/*
 * Room entity for one media entry of a post, with foreign keys to Post and MediaType and an index
 * on each key column. It holds an image string, a title and a videoURL. MediaItemWithType pairs it
 * with its type row in joined reads. It is parcelled field by field, and the Parcel constructor
 * mirrors writeToParcel.
 */
package com.telvalia.data.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image or video of a post.
 */
@Entity(foreignKeys = {@ForeignKey(entity = Post.class, parentColumns = "postId", childColumns = "postIdFk"),
        @ForeignKey(entity = MediaType.class, parentColumns = "mediaTypeId", childColumns = "mediaTypeIdFk")},
        indices = {@Index("mediaTypeIdFk"), @Index("postIdFk")})
public class MediaItem implements Parcelable {
    // Taken as given, not generated; the caller must set it.
    @PrimaryKey
    private long mediaId;
    private String image;
    private String title;
    private String videoURL;
    // Must name an existing MediaType row when the item is inserted, just as postIdFk must name an
    // existing Post.
    private long mediaTypeIdFk;
    private long postIdFk;

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public long getMediaTypeIdFk() {
        return mediaTypeIdFk;
    }

    public void setMediaTypeIdFk(long mediaTypeIdFk) {
        this.mediaTypeIdFk = mediaTypeIdFk;
    }

    public long getPostIdFk() {
        return postIdFk;
    }

    public void setPostIdFk(long postIdFk) {
        this.postIdFk = postIdFk;
    }

    public MediaItem() {
    }

    protected MediaItem(Parcel in) {
        this.mediaId = in.readLong();
        // readString returns null where null was written, so a missing image, title or videoURL
        // comes back as null.
        this.image = in.readString();
        this.title = in.readString();
        this.videoURL = in.readString();
        this.mediaTypeIdFk = in.readLong();
        this.postIdFk = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is the id, then three strings, then the two keys; the constructor above reads in
        // the same order.
        dest.writeLong(this.mediaId);
        dest.writeString(this.image);
        dest.writeString(this.title);
        dest.writeString(this.videoURL);
        dest.writeLong(this.mediaTypeIdFk);
        dest.writeLong(this.postIdFk);
    }

    // Looked up by the Parcel machinery through this static field named CREATOR.
    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
