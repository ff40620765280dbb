package com.telvalia.data.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * The publisher of a post. Its columns carry the source_ prefix, so that they do not collide with
 * Post's and PostType's in the joined post queries.
 */
@Entity
public class Source {
    @PrimaryKey
    private long sourceId;
    @ColumnInfo(name = "source_name")
    private String name;
    @ColumnInfo(name = "source_icon")
    private String icon;
    @ColumnInfo(name = "source_followerCount")
    private int followerCount;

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
}
