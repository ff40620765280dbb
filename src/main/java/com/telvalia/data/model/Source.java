/*
 * Holds a publisher's id, name, icon and follower count for Room, and flattens them into a Parcel
 * in a fixed order that the Parcel constructor reads back. CREATOR lets Android rebuild single
 * objects or arrays.
 */
package com.telvalia.data.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The publisher of a post. Its columns carry the source_ prefix, so that they do not collide with
 * Post's and PostType's in the joined post queries. Parcelable, so that it travels with its
 * PostWithData.
 */
@Entity
public class Source implements Parcelable {
    @PrimaryKey
    private long sourceId;
    @ColumnInfo(name = "source_name")
    private String name;
    @ColumnInfo(name = "source_icon")
    private String icon;
    @ColumnInfo(name = "source_followerCount")
    private int followerCount;

    public Source() {
    }

    /**
     * Must match writeToParcel exactly: long id, two strings, then the int count. Parcel values
     * carry no names, so a mismatch silently fills the wrong fields.
     */
    protected Source(Parcel in) {
        this.sourceId = in.readLong();
        this.name = in.readString();
        this.icon = in.readString();
        this.followerCount = in.readInt();
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.sourceId);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeInt(this.followerCount);
    }

    /**
     * Android's unparceling finds this static field by name; newArray only sizes an empty array
     * for typed array reads.
     */
    public static final Parcelable.Creator<Source> CREATOR = new Parcelable.Creator<Source>() {
        @Override
        public Source createFromParcel(Parcel source) {
            return new Source(source);
        }

        @Override
        public Source[] newArray(int size) {
            return new Source[size];
        }
    };
}
