package com.telvalia.data.model;

import android.arch.persistence.room.Embedded;

/**
 * Room row of a join: the media item with its media type.
 */
public class MediaItemWithType {
    @Embedded
    MediaItem mediaItem;
    @Embedded
    MediaType mediaType;

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }
}
