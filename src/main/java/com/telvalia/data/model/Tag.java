/*
 * Keeps a tag's id, name and priority for Room and for parcels. writeToParcel and the Parcel
 * constructor walk the same three fields in the same order: long, String, int.
 */
package com.telvalia.data.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of posts. Parcelable, so that it travels in a Bundle to the screens that list its
 * posts.
 */
@Entity
public class Tag implements Parcelable {
    @PrimaryKey
    private long tagId;
    /**
     * Unprefixed, so its column is plain name, unlike the prefixed name columns of Source and
     * PostType.
     */
    private String name;
    private int priority;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Tag() {
    }

    /**
     * Mirrors writeToParcel: id, name, priority. A null name round-trips as null through
     * writeString and readString.
     */
    protected Tag(Parcel in) {
        this.tagId = in.readLong();
        this.name = in.readString();
        this.priority = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.tagId);
        dest.writeString(this.name);
        dest.writeInt(this.priority);
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
