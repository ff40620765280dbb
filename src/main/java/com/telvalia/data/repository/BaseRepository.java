/*
 * Holds the AppDatabase handle for repository subclasses and declares the listener through which
 * an insert task reports that it has finished.
 */
package com.telvalia.data.repository;

import android.support.annotation.NonNull;

import com.telvalia.data.AppDatabase;

public abstract class BaseRepository {

    AppDatabase database;

    public BaseRepository(@NonNull AppDatabase db) {
        this.database = db;
    }

    public interface OnInsertTaskCompleteListener {
        void insertTaskCompleted();
    }
}
