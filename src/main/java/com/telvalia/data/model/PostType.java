package com.telvalia.data.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class PostType {
    @PrimaryKey
    private long postTypeId;
    @ColumnInfo(name = "posttype_name")
    private String name;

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
}
