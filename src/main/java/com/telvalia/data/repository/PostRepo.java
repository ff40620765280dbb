/*
 * Process-wide singleton that serves posts from the local Room database and refreshes them from
 * the backend. getPosts and getPost return a paging factory and LiveData straight from PostDao.
 * fetchPost and fetchCompletePost enqueue Retrofit calls whose results are written by an
 * InsertTask on a background thread. Callers therefore see fetched posts only through the database
 * reads, once the insert has run, and never as a return value of the fetch methods.
 */
package com.telvalia.data.repository;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.support.annotation.NonNull;
import android.util.Log;

import com.telvalia.App;
import com.telvalia.data.AppDatabase;
import com.telvalia.data.dao.PostDao;
import com.telvalia.data.dao.helper.PostDaoHelper;
import com.telvalia.data.model.PostWithData;
import com.telvalia.data.model.Tag;
import com.telvalia.data.repository.task.InsertTask;
import com.telvalia.service.RTNBackendService;
import com.telvalia.service.model.Post;
import com.telvalia.service.response.PostsReponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostRepo extends BaseRepository {

    public static final String TAG = "PostRepo";
    /**
     * sLock makes the first getInstance calls build a single instance; the App passed on later
     * calls is ignored.
     */
    private static Object sLock = new Object();
    private static PostRepo INSTANCE;

    private PostDao postDao;
    private RTNBackendService webservice;
    private PostDaoHelper postDaoHelper;


    private PostRepo(@NonNull App app) {
        super(AppDatabase.getInstance(app));
        webservice = app.getRetrofit().create(RTNBackendService.class);
        postDaoHelper = new PostDaoHelper(AppDatabase.getInstance(app));
        postDao = AppDatabase.getInstance(app).postDao();
    }

    public static PostRepo getInstance(@NonNull App app) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new PostRepo(app);
            }
            return INSTANCE;
        }
    }

    private void insertPosts(List<Post> posts) {
        insertPosts(posts, null);
    }

    /**
     * The callback, when given, is held only weakly by InsertTask, so the caller must keep its own
     * reference for it to be called.
     */
    private void insertPosts(List<Post> posts, OnInsertTaskCompleteListener callback) {
        new InsertTask<Post>(database, posts, callback).execute();
    }

    /**
     * Nothing is queried until a pager pulls pages from the factory; keys are integer positions
     * into the posts linked to this tag's id.
     */
    public DataSource.Factory<Integer, PostWithData> getPosts(Tag tag) {
        return postDao.getPostWithData(tag.getTagId());
    }

    public LiveData<PostWithData> getPost(long postId) {
        return postDao.getPost(postId);
    }

    public void fetchPost(@NonNull final Tag tag, int limit, int offset) {
        webservice.getPosts(tag.getName(), limit, offset).enqueue(new Callback<PostsReponse>() {
            @Override
            public void onResponse(@NonNull Call<PostsReponse> call, @NonNull Response<PostsReponse> response) {
                // Retrofit gives a null body for non-success responses, so those, like a body
                // without a posts list, are dropped without a log line.
                PostsReponse result = response.body();
                if (result != null && result.getPosts() != null) {
                    Log.d(TAG, result.getPosts().size() + " Post sent to DB for " + tag.getName());
                    insertPosts(result.getPosts());

                }
            }

            @Override
            public void onFailure(@NonNull Call<PostsReponse> call, @NonNull Throwable t) {
                // Network or parsing failures are only logged; nothing is retried and the database
                // keeps its old rows.
                Log.d(TAG, "failed to load posts" + t.getLocalizedMessage());
            }
        });
    }

    public void fetchCompletePost(long id) {
        Log.d(TAG, "fetchCompletePost "+ id);
        // The post id is sent as a string, and the returned list is inserted as it stands, with no
        // completion callback.
        webservice.getCompletePosts(String.valueOf(id)).enqueue(new Callback<List<Post>>() {
            @Override
            public void onResponse(@NonNull Call<List<Post>> call, @NonNull Response<List<Post>> response) {
                List<Post> result = response.body();
                if (result != null) {
                    Log.d(TAG, result.size() + " fetchCompletePost "+ id);
                    insertPosts(response.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Post>> call, @NonNull Throwable t) {
                Log.d(TAG, "failed to load posts" + t.getLocalizedMessage());
            }
        });

    }


}
