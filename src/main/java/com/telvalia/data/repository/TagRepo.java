/*
 * Singleton that reads tags from Room in name or priority order and refreshes them from the
 * backend. refreshTags enqueues a Retrofit call, hands any returned tags to an InsertTask and
 * reports to an optional OnCompleteListener. The API Tag type it fetches differs from the database
 * Tag type that getTags returns.
 */
package com.telvalia.data.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.telvalia.App;
import com.telvalia.data.AppDatabase;
import com.telvalia.data.repository.task.InsertTask;
import com.telvalia.service.RTNBackendService;
import com.telvalia.service.model.Tag;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagRepo extends BaseRepository {

    public static final String TAG = "TagRepo";
    private static Object sLock = new Object();
    private static TagRepo INSTANCE;

    private RTNBackendService webservice;

    private TagRepo(@NonNull App app) {
        super(AppDatabase.getInstance(app));
        webservice = app.getRetrofit().create(RTNBackendService.class);
    }

    public static TagRepo getInstance(@NonNull App app) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = new TagRepo(app);
            }
            return INSTANCE;
        }
    }

    private void insertTags(List<Tag> tags, OnInsertTaskCompleteListener callback) {
        new InsertTask<Tag>(database, tags, callback).execute();
    }

    private void insertTags(List<Tag> tags) {
        insertTags(tags, null);
    }

    public LiveData<List<com.telvalia.data.model.Tag>> getTags(String orderBy) {
        // A null value or "name" in any case selects name order; every other value, such as
        // "priority" or "date", selects priority order.
        if (orderBy == null || orderBy.equalsIgnoreCase("name")) {
            return database.tagDao().getAllTagsOrderByName();
        } else {
            return database.tagDao().getAllTagsOrderByPriority();
        }
    }

    public void refreshTags() {
        refreshTags(null);
    }

    public void refreshTags(final OnCompleteListener listener) {
        webservice.listTags().enqueue(new Callback<List<Tag>>() {
            @Override
            public void onResponse(@NonNull Call<List<Tag>> call, @NonNull Response<List<Tag>> response) {
                List<Tag> tags = response.body();
                if (tags != null) {
                    Log.d(TAG, tags.size() + " Tags sent to DB");
                    insertTags(tags);
                }
                // onTaskComplete fires as soon as a response arrives, even when the body is null,
                // and before the InsertTask has written anything, so listeners cannot rely on the
                // new rows being present yet.
                if(listener != null) listener.onTaskComplete();
            }

            @Override
            public void onFailure(@NonNull Call<List<Tag>> call, @NonNull Throwable t) {
                Log.e(TAG, String.format("listTags RequestFailed: Message: %s", t.getLocalizedMessage()));
                // Only failures that reach onFailure, such as network errors, call onTaskErrored;
                // an HTTP error status still goes through onResponse and ends in onTaskComplete.
                if(listener != null) listener.onTaskErrored();
            }
        });
    }

    public interface OnCompleteListener {
        void onTaskComplete();
        void onTaskErrored();
    }
}
