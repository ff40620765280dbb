/*
 * Supplies the ids of the posts stored locally under one tag, as observable database data kept for
 * the ViewModel's lifetime.
 */
package com.telvalia.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.telvalia.App;
import com.telvalia.data.AppDatabase;
import com.telvalia.data.model.Tag;

import java.util.List;

public class CategoryViewModel extends ViewModel {

    private LiveData<List<Long>> postIds;

    public LiveData<List<Long>> getPostIds(@NonNull App app, Tag tag) {

        // Only the first call's tag sets the query. Later calls return the same LiveData whatever
        // tag they pass.
        if (postIds == null) {
            postIds = AppDatabase.getInstance(app).postDao().getPostIdsByTag(tag.getTagId());
        }
        return postIds;
    }

}
