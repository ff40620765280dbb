/*
 * Room entity for a kind of post, also Parcelable so it can be passed between Android components.
 * The parcel holds the id and then the name, and the Parcel constructor must read them back in
 * that same order.
 */
package com.telvalia.data.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

@Entity
public class PostType implements Parcelable {
    @PrimaryKey
    private long postTypeId;
    /**
     * A prefixed column name keeps it apart from other entities' name columns when queries join
     * them.
     */
    @ColumnInfo(name = "posttype_name")
    private String name;

    public PostType() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them, id then name; changing one side alone
     * shifts every later value read.
     */
    protected PostType(Parcel in) {
        this.postTypeId = in.readLong();
        this.name = in.readString();
    }

    public long getPostTypeId() {
        return postTypeId;
    }

    public void setPostTypeId(long postTypeId) {
        this.postTypeId = postTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.postTypeId);
        dest.writeString(this.name);
    }

    public static final Parcelable.Creator<PostType> CREATOR = new Parcelable.Creator<PostType>() {
        @Override
        public PostType createFromParcel(Parcel source) {
            return new PostType(source);
        }

        @Override
        public PostType[] newArray(int size) {
            return new PostType[size];
        }
    };
}
