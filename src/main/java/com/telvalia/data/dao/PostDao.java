/*
 * Declares the Room access methods for Post rows. Every read joins each Post to its Source through
 * sourceIdFk and to its PostType through postTypeIdFk. Tag filtering goes through the PostTag link
 * table, and the multi-row reads sort by lastModifiedOn, newest first. Reads return observable or
 * paged results, not plain values.
 */
package com.telvalia.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.telvalia.data.model.Post;
import com.telvalia.data.model.PostWithData;

import java.util.List;

@Dao
public interface PostDao {
    /**
     * With REPLACE, a new Post that conflicts with an existing row on a unique key overwrites that
     * row.
     */
    @Insert (onConflict = OnConflictStrategy.REPLACE)
    void insertPost(Post post);

    @Insert (onConflict = OnConflictStrategy.REPLACE)
    void insertPost(List<Post> post);

    @Query ("SELECT * FROM Post JOIN Source ON Post.sourceIdFk=Source.sourceId JOIN PostType ON PostType.postTypeId=Post.postTypeIdFk WHERE postId =:postId")
    @Transaction
    LiveData<PostWithData> getPost(long postId);

    /**
     * Returns a paging factory keyed by integer positions, so the posts under one tag load page by
     * page instead of all at once.
     */
    @Query ("SELECT * FROM Post JOIN Source ON Post.sourceIdFk=Source.sourceId JOIN PostType ON PostType.postTypeId=Post.postTypeIdFk WHERE postId IN (SELECT PostTag.postIdFk from PostTag where PostTag.tagIdFk = :tagId) ORDER BY Post.lastModifiedOn DESC")
    @Transaction
    DataSource.Factory<Integer, PostWithData> getPostWithData(long tagId);

    @Query ("SELECT postId FROM Post WHERE postId IN (SELECT PostTag.postIdFk from PostTag where PostTag.tagIdFk = :tagId) ORDER BY Post.lastModifiedOn DESC")
    @Transaction
    LiveData<List<Long>> getPostIdsByTag(long tagId);

    /**
     * Room expands :ids into one placeholder per list element.
     */
    @Query("SELECT * FROM Post JOIN Source ON Post.sourceIdFk=Source.sourceId JOIN PostType ON PostType.postTypeId=Post.postTypeIdFk WHERE postId IN (:ids) ORDER BY Post.lastModifiedOn desc")
    @Transaction
    LiveData<List<PostWithData>> getPostsByIds(List<Long> ids);
}
