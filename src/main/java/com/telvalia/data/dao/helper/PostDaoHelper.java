package com.telvalia.data.dao.helper;

import android.support.annotation.NonNull;

import com.telvalia.data.AppDatabase;

/**
 * Helper over the post tables, made by PostRepo from the same database.
 */
public class PostDaoHelper {
    private AppDatabase database;

    public PostDaoHelper(@NonNull AppDatabase database) {
        this.database = database;
    }
}
