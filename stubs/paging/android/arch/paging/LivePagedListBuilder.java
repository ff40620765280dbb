/*
 * Stand-in for android.arch.paging, which no registry serves: only the members that the project
 * calls. The paging work is handed on to androidx.paging:paging-common.
 */
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

/**
 * Builds a LiveData of PagedLists: each time the current data source is invalidated, a new one
 * is created and a fresh list, loaded around the last position read, is emitted.
 */
public final class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private PagedList.BoundaryCallback<Value> boundaryCallback;

    public LivePagedListBuilder(@NonNull DataSource.Factory<Key, Value> dataSourceFactory, @NonNull PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public LivePagedListBuilder<Key, Value> setBoundaryCallback(PagedList.BoundaryCallback<Value> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    public LiveData<PagedList<Value>> build() {
        final androidx.paging.PagedList.BoundaryCallback<Value> callback = boundaryCallback == null ? null
                : new androidx.paging.PagedList.BoundaryCallback<Value>() {
            @Override
            public void onZeroItemsLoaded() {
                boundaryCallback.onZeroItemsLoaded();
            }

            @Override
            public void onItemAtFrontLoaded(@NonNull Value itemAtFront) {
                boundaryCallback.onItemAtFrontLoaded(itemAtFront);
            }

            @Override
            public void onItemAtEndLoaded(@NonNull Value itemAtEnd) {
                boundaryCallback.onItemAtEndLoaded(itemAtEnd);
            }
        };
        return new ComputableLiveData<PagedList<Value>>(ArchTaskExecutor.getIOThreadExecutor()) {
            private androidx.paging.PagedList<Value> list;
            private DataSource<Key, Value> dataSource;
            private final androidx.paging.DataSource.InvalidatedCallback invalidatedCallback =
                    new androidx.paging.DataSource.InvalidatedCallback() {
                        @Override
                        public void onInvalidated() {
                            invalidate();
                        }
                    };

            @SuppressWarnings("unchecked")
            @Override
            protected PagedList<Value> compute() {
                // The first list always starts at a null key, because this stub has no
                // setInitialLoadKey, unlike the real LivePagedListBuilder, which starts its first
                // list at the key set there; later lists start at the last key read, as in the
                // real one.
                Key initialKey = list == null ? null : (Key) list.getLastKey();
                do {
                    if (dataSource != null) {
                        dataSource.source().removeInvalidatedCallback(invalidatedCallback);
                    }
                    dataSource = dataSourceFactory.create();
                    dataSource.source().addInvalidatedCallback(invalidatedCallback);
                    list = new androidx.paging.PagedList.Builder<>(dataSource.source(), config.config)
                            .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
                            .setBoundaryCallback(callback)
                            .setInitialKey(initialKey)
                            .build();
                } while (list.isDetached());
                return new PagedList<>(list);
            }
        }.getLiveData();
    }
}
