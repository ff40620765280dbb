/*
 * A post kind as received: id and name only.
 */
package com.telvalia.service.model;

public class PostType {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
