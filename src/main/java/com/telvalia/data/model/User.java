/*
 * Room entity row with a user's id, name and picture reference. Unlike Tag and Source it is not
 * Parcelable, so it cannot go into an Intent or Bundle as it is.
 */
package com.telvalia.data.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * The author of comments and likes.
 */
@Entity
public class User {
    /**
     * Set by the caller, not generated.
     */
    @PrimaryKey
    private long userId;
    private String username;
    private String profilePic;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
