/*
 * Declares Room access for Tag rows: replace-on-conflict inserts of one or many tags, and two
 * LiveData lists of all tags, one sorted by name and one by priority.
 */
package com.telvalia.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.telvalia.data.model.Tag;

import java.util.List;

@Dao
public interface TagDao {
    @Insert (onConflict = OnConflictStrategy.REPLACE)
    void insertTag(Tag tag);

    @Insert (onConflict = OnConflictStrategy.REPLACE)
    void insertTag(List<Tag> tag);

    @Query("SELECT * FROM Tag ORDER BY name")
    LiveData<List<Tag>> getAllTagsOrderByName();

    /**
     * With no direction given, the sort is ascending, so the lowest priority value comes first.
     */
    @Query("SELECT * FROM Tag ORDER BY priority")
    LiveData<List<Tag>> getAllTagsOrderByPriority();

}
