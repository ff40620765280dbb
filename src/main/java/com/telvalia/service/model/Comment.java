/*
 * A backend comment as deserialized. Its snake_case fields match the JSON keys, the author comes
 * nested as a User, and with no setters the values arrive only through deserialization.
 */
package com.telvalia.service.model;

import java.util.Date;

public class Comment {
    private long id;
    private String content;
    private Date last_modified_on;
    private User user;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public Date getLast_modified_on() {
        return last_modified_on;
    }

    public User getUser() {
        return user;
    }
}
