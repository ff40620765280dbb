/*
 * A media kind as received: a numeric id and a display name.
 */
package com.telvalia.service.model;

public class MediaType {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
