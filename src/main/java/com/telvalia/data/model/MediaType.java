/*
 * Room entity for a kind of media, keyed by a given mediaTypeId with a name. MediaItem rows refer
 * to it through mediaTypeIdFk.
 */
package com.telvalia.data.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class MediaType {
    @PrimaryKey
    private long mediaTypeId;
    private String name;

    public long getMediaTypeId() {
        return mediaTypeId;
    }

    public void setMediaTypeId(long mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
