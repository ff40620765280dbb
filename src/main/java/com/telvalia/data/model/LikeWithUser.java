package com.telvalia.data.model;

import android.arch.persistence.room.Embedded;

/**
 * Room row of a join: the like with its user.
 */
public class LikeWithUser {
    @Embedded
    Like like;
    @Embedded
    User user;

    public Like getLike() {
        return like;
    }

    public void setLike(Like like) {
        this.like = like;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
