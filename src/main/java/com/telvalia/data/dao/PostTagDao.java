/*
 * Writes and reads PostTag rows, which pair a postIdFk with a tagIdFk. Both queries return every
 * matching link row as LiveData.
 */
package com.telvalia.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.telvalia.data.model.PostTag;

import java.util.List;

@Dao
public interface PostTagDao {
    /**
     * With IGNORE, a link that conflicts with an existing row is skipped, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPost(PostTag postTag);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPost(List<PostTag> postTag);

    @Query("SELECT * FROM PostTag WHERE tagIdFk = :tagId")
    LiveData<List<PostTag>> getPostIdsByTag(long tagId);

    @Query("SELECT * FROM PostTag WHERE postIdFk = :postId")
    LiveData<List<PostTag>> getTagIdsByPost(long postId);

}
