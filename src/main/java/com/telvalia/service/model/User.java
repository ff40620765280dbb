/*
 * A comment author as received. SerializedName maps the JSON key profile_pic onto the camelCase
 * profilePic field, the only renamed field in this class.
 */
package com.telvalia.service.model;

import com.google.gson.annotations.SerializedName;

public class User {
    private long id;
    private String username;
    @SerializedName("profile_pic")
    private String profilePic;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
