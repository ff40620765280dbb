/*
 * Declares Room access for PostType rows: replace-on-conflict inserts and a lookup by postTypeId.
 */
package com.telvalia.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.telvalia.data.model.PostType;

import java.util.List;

@Dao
public interface PostTypeDao {
    @Insert (onConflict = OnConflictStrategy.REPLACE)
    void insertPostType(PostType postType);

    @Insert (onConflict = OnConflictStrategy.REPLACE)
    void insertPostTypes(List<PostType> postTypes);

    /**
     * Runs on the calling thread and returns null when no row has the id.
     */
    @Query("SELECT * from PostType WHERE postTypeId = :id")
    PostType getById(long id);
}
