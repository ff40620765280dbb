/*
 * Stand-in for android.arch.paging, which no registry serves: only the members that the project
 * and Room 1.1.1's LimitOffsetDataSource call. The paging work is handed on to
 * androidx.paging:paging-common.
 */
package android.arch.paging;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A source of pages. Once invalidated it stays invalid, and the lists built on it stop loading.
 */
public abstract class DataSource<Key, Value> {
    private final AtomicBoolean invalid = new AtomicBoolean(false);

    /**
     * The androidx data source that does the paging work for this one.
     */
    abstract androidx.paging.DataSource<Key, Value> source();

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            source().invalidate();
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }

    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }
}
