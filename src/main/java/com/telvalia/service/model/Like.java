package com.telvalia.service.model;

/**
 * A like carries the liking user's fields directly: its id is the user's.
 */
public class Like {
    private long id;
    private String username;
    private String profile_pic;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getProfile_pic() {
        return profile_pic;
    }
}
