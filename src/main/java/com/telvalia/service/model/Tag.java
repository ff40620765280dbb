package com.telvalia.service.model;

/**
 * A tag as the backend sends it.
 */
public class Tag {
    private long id;
    private String name;
    private int priority;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }
}
