/*
 * Builds a paged list of one tag's posts read from the local database and extends it from the
 * backend as the list is scrolled. load fetches the first page, then wraps the repository's data
 * source in a LivePagedListBuilder. A boundary callback requests the next page of 20 once the end
 * of the stored items is reached. load must run before posts is read, and each call replaces posts
 * and fetches the first page again.
 */
package com.telvalia.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.util.Log;

import com.telvalia.App;
import com.telvalia.data.model.PostWithData;
import com.telvalia.data.model.Tag;
import com.telvalia.data.repository.PostRepo;

public class NewsListViewModel extends ViewModel {

    public static final String TAG = NewsListViewModel.class.getSimpleName();
    public LiveData<PagedList<PostWithData>> posts;
    private PostRepo postRepo;
    private Tag tag;

    public void load(@NonNull App app, @NonNull final Tag tag) {

        postRepo = PostRepo.getInstance(app);

        this.tag = tag;

        //fetches the first 20 post from backend to initially fill the db
        postRepo.fetchPost(tag, 20, 0);

        // then we load them from the db and paginate them
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPrefetchDistance(10)
                .setPageSize(20)
                .build();

        // Pages of 20 are loaded from the database. Placeholders stand in for unloaded rows, and
        // the next page loads when the user comes within 10 items of the end.
        posts = new LivePagedListBuilder<>(postRepo.getPosts(tag), config)
                .setBoundaryCallback(new PagedList.BoundaryCallback<PostWithData>() {
                    @Override
                    public void onZeroItemsLoaded() {
                        super.onZeroItemsLoaded();
                        Log.d(TAG, "zero item in " + tag.getName());
                    }

                    @Override
                    public void onItemAtFrontLoaded(@NonNull PostWithData item) {
                        super.onItemAtFrontLoaded(item);
                    }

                    @Override
                    public void onItemAtEndLoaded(@NonNull PostWithData item) {
                        // The list's current size is used as the next offset. For example, with 20
                        // posts stored, the call becomes fetchPost(tag, 20, 20).
                        super.onItemAtEndLoaded(item);
                        Log.d(TAG, "onItemAtEndLoaded" + tag.getName());
                        // posts has no value until the paged list has been delivered, and no page
                        // is requested while it is null.
                        if (posts.getValue() != null) {
                            postRepo.fetchPost(tag, 20, posts.getValue().size());
                        }
                    }
                })
                .build();
    }

}
