/*
 * One media entry of a backend post. Its snake_case fields match the JSON keys, and the media kind
 * comes as a nested MediaType object rather than a plain string.
 */
package com.telvalia.service.model;

public class MediaItem {
    private long id;
    private String image;
    private String title;
    private String video_url;
    private MediaType media_type;

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public MediaType getMedia_type() {
        return media_type;
    }
}
