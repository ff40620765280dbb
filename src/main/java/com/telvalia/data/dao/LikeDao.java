/*
 * Declares the Room access contract for likes: single and batch inserts that replace conflicting
 * rows, and a LiveData query that returns each like of one post paired with the user whose userId
 * matches its userIdFk.
 */
package com.telvalia.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.telvalia.data.model.Like;
import com.telvalia.data.model.LikeWithUser;

import java.util.List;

@Dao
public interface LikeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLike(Like like);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLikes(List<Like> likes);

    //  This query return the list of Likes by postId with containing  user
    @Query("SELECT * FROM Like JOIN User ON Like.userIdFk=User.userId WHERE postIdFk = :postId")
    LiveData<List<LikeWithUser>> getLikesByPostId(long postId);


}
