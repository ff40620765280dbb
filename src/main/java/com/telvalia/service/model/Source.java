/*
 * A publisher as received. follower_count keeps the JSON key's snake_case spelling because no
 * SerializedName renames it.
 */
package com.telvalia.service.model;

public class Source {
    private long id;
    private String name;
    private String icon;
    private int follower_count;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getFollower_count() {
        return follower_count;
    }
}
