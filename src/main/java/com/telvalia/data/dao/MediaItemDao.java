/*
 * Declares Room access for media items: replace-on-conflict inserts for one item or a list,
 * LiveData lookups by post and by mediaId, and a join that pairs each item with its media type.
 */
package com.telvalia.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.telvalia.data.model.MediaItem;
import com.telvalia.data.model.MediaItemWithType;

import java.util.List;

@Dao
public interface MediaItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMediaItem(MediaItem mediaItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMediaItem(List<MediaItem> mediaItems);

    @Query("SELECT * FROM MediaItem WHERE postIdFk = :postId")
    LiveData<List<MediaItem>> getMediaItemsByPostId(long postId);

    /**
     * The returned LiveData carries null when no row has this mediaId.
     */
    @Query("select * from MediaItem WHERE mediaId = :id")
    LiveData<MediaItem> getById(long id);

    /**
     * Inner join: an item whose mediaTypeIdFk matches no MediaType row is left out of the result.
     */
    @Query("select * from MediaItem INNER JOIN MediaType ON MediaType.mediaTypeId = MediaItem.mediaTypeIdFk")
    LiveData<List<MediaItemWithType>> getMediaWithType();
}
