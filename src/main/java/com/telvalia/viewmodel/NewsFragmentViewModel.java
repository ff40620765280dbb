/*
 * Caches one observable post and one observable comment list per post id for the ViewModel's
 * lifetime. Both lists are read from the local database. The first request for a post also asks
 * the repository to fetch the complete post, so repeat requests reuse the same LiveData and
 * trigger no second fetch.
 */
package com.telvalia.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.util.LongSparseArray;

import com.telvalia.App;
import com.telvalia.data.AppDatabase;
import com.telvalia.data.model.CommentWithUser;
import com.telvalia.data.model.PostWithData;
import com.telvalia.data.repository.PostRepo;

import java.util.List;

public class NewsFragmentViewModel extends ViewModel {

    private LongSparseArray<LiveData<PostWithData>> postMap;
    private LongSparseArray<LiveData<List<CommentWithUser>>> commentsMap;

    public NewsFragmentViewModel() {
        // Both fields are still null when the constructor runs, so both caches are always created
        // here.
        if (postMap == null) {
            postMap = new LongSparseArray<>();
        }
        if (commentsMap == null) {
            commentsMap = new LongSparseArray<>();
        }
    }

    public LiveData<PostWithData> getPost(@NonNull App app, long postId) {
        // On a cache miss, the fetch is started before the database query is stored. Whatever the
        // fetch writes to the database then reaches the returned LiveData.
        if (postMap.get(postId) == null) {
            PostRepo.getInstance(app).fetchCompletePost(postId);
            LiveData<PostWithData> post = AppDatabase.getInstance(app).postDao().getPost(postId);
            postMap.put(postId, post);
        }
        return postMap.get(postId);
    }

    public LiveData<List<CommentWithUser>> getComments(@NonNull App app, long postId) {
        if (commentsMap.get(postId) == null) {
            // Comments are never fetched here. The list only shows what is already stored for the
            // post.
            LiveData<List<CommentWithUser>> comments = AppDatabase.getInstance(app).commentDao().getCommentsByPostId(postId);
            commentsMap.put(postId, comments);
        }
        return commentsMap.get(postId);
    }
}
