/*
 * Declares the Room access contract for comments: single and batch inserts that overwrite
 * conflicting rows, and a query that pairs each comment of one post with the user whose userId
 * equals its userIdFk, returned as observable LiveData.
 */
package com.telvalia.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.telvalia.data.model.Comment;
import com.telvalia.data.model.CommentWithUser;

import java.util.List;

@Dao
public interface CommentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertComment(Comment comment);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertComments(List<Comment> comments);

    //  This query return the list of comments with user
    @Query("SELECT * FROM Comment JOIN User ON Comment.userIdFk=User.userId WHERE postIdFk = :postId")
    LiveData<List<CommentWithUser>> getCommentsByPostId(long postId);



}
