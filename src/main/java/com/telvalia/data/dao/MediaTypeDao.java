/*
 * Room access contract for media types: replace-on-conflict inserts and a lookup by id.
 */
package com.telvalia.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.telvalia.data.model.MediaType;

import java.util.List;

@Dao
public interface MediaTypeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMediaType(MediaType mediaType);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMediaType(List<MediaType> mediaTypes);


    /**
     * Returns the entity directly rather than LiveData, so the caller waits for the query, and it
     * yields null when no row matches.
     */
    @Query("select * from MediaType WHERE mediaTypeId =:id")
    MediaType getById(long id);
}
