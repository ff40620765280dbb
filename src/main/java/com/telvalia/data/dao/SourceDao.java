/*
 * Declares Room access for Source rows: replace-on-conflict inserts, a full list sorted by
 * source_name, and one source by id. Both reads return LiveData.
 */
package com.telvalia.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.telvalia.data.model.Source;

import java.util.List;

@Dao
public interface SourceDao {
    @Insert (onConflict = OnConflictStrategy.REPLACE)
    void insertSource(Source source);

    @Insert (onConflict = OnConflictStrategy.REPLACE)
    void insertSource(List<Source> sources);

    @Query("SELECT * FROM Source ORDER BY source_name")
    LiveData<List<Source>> getAll();

    /**
     * The LiveData holds null while no row has this id.
     */
    @Query("SELECT * FROM Source WHERE sourceId =:sourceId")
    LiveData<Source> getSource(int sourceId);
}
