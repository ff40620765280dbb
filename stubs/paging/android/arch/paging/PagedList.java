/*
 * Stand-in for android.arch.paging, which no registry serves: only the members that the project
 * calls. The paging work is handed on to androidx.paging:paging-common.
 */
package android.arch.paging;

import android.support.annotation.NonNull;

import java.util.AbstractList;

/**
 * A list that loads its pages from a DataSource as its items are read.
 */
public class PagedList<T> extends AbstractList<T> {
    final androidx.paging.PagedList<T> list;

    PagedList(androidx.paging.PagedList<T> list) {
        this.list = list;
    }

    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    public static class Config {
        final androidx.paging.PagedList.Config config;

        Config(androidx.paging.PagedList.Config config) {
            this.config = config;
        }

        public static final class Builder {
            private final androidx.paging.PagedList.Config.Builder builder = new androidx.paging.PagedList.Config.Builder();

            public Builder setPageSize(int pageSize) {
                builder.setPageSize(pageSize);
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                builder.setPrefetchDistance(prefetchDistance);
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                builder.setEnablePlaceholders(enablePlaceholders);
                return this;
            }

            public Config build() {
                return new Config(builder.build());
            }
        }
    }

    /**
     * Told when the list's data source has no items, and when the list's first or last loaded
     * item is reached.
     */
    public abstract static class BoundaryCallback<T> {
        public void onZeroItemsLoaded() {
        }

        public void onItemAtFrontLoaded(@NonNull T itemAtFront) {
        }

        public void onItemAtEndLoaded(@NonNull T itemAtEnd) {
        }
    }
}
