package com.telvalia.data.model;

import android.arch.persistence.room.Embedded;

/**
 * Room row of a join: the comment with its user.
 */
public class CommentWithUser {
    @Embedded
    Comment comment;
    @Embedded
    User user;

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
