/*
 * Exposes the stored tags sorted by name and triggers a single refresh of them when they are first
 * requested.
 */
package com.telvalia.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.telvalia.App;
import com.telvalia.data.model.Tag;
import com.telvalia.data.repository.TagRepo;

import java.util.List;

public class MainActivityViewModel extends ViewModel {
    private LiveData<List<Tag>> categories;

    public LiveData<List<Tag>> getCategories(@NonNull App app) {

        // Both steps run only on the first call. Later calls return the cached LiveData and do not
        // refresh again.
        if (categories == null) {
            TagRepo tagRepo = TagRepo.getInstance(app);
            categories = tagRepo.getTags("name");
            tagRepo.refreshTags();
        }
        return categories;
    }

}
