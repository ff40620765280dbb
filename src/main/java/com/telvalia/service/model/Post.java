/*
 * Read-only holder onto which the JSON maps field by field, with nested Tag, Source, PostType,
 * MediaItem, Comment and Like objects from this package. Gson leaves a field null when its key is
 * absent, so callers must check each list before iterating it.
 */
package com.telvalia.service.model;

import java.util.Date;
import java.util.List;

/**
 * A post as the backend sends it. post/list leaves out its comments and likes, post/get sends
 * them.
 */
public class Post {
    private long id;
    private String title;
    private String content;
    private String summary;
    /**
     * The counts come as separate numbers, so they are available even when the comments and likes
     * lists are not sent.
     */
    private int comments_count;
    private int likes_count;
    private int share_count;
    /**
     * Parsed into a Date during deserialization; the text form accepted is set by the Gson
     * instance that reads it, not here.
     */
    private Date last_modified_on;
    private List<Tag> tags;
    private Source source;
    private PostType post_type;
    private List<MediaItem> media_items;
    private List<Comment> comments;
    private List<Like> likes;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSummary() {
        return summary;
    }

    public int getComments_count() {
        return comments_count;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public Date getLast_modified_on() {
        return last_modified_on;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public Source getSource() {
        return source;
    }

    public PostType getPost_type() {
        return post_type;
    }

    public List<MediaItem> getMedia_items() {
        return media_items;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<Like> getLikes() {
        return likes;
    }
}
