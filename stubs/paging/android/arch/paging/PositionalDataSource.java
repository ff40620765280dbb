/*
 * Stand-in for android.arch.paging, which no registry serves: only the members that the project
 * and Room 1.1.1's LimitOffsetDataSource call. The paging work is handed on to
 * androidx.paging:paging-common.
 */
package android.arch.paging;

import java.util.List;

/**
 * A data source that loads items by position, such as Room's LimitOffsetDataSource.
 */
public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {

    private final androidx.paging.PositionalDataSource<T> source = new androidx.paging.PositionalDataSource<T>() {
        @Override
        public void loadInitial(LoadInitialParams params, final LoadInitialCallback<T> callback) {
            PositionalDataSource.this.loadInitial(new PositionalDataSource.LoadInitialParams(params),
                    new PositionalDataSource.LoadInitialCallback<T>() {
                        @Override
                        public void onResult(List<T> data, int position, int totalCount) {
                            callback.onResult(data, position, totalCount);
                        }
                    });
        }

        @Override
        public void loadRange(LoadRangeParams params, final LoadRangeCallback<T> callback) {
            PositionalDataSource.this.loadRange(
                    new PositionalDataSource.LoadRangeParams(params.startPosition, params.loadSize),
                    new PositionalDataSource.LoadRangeCallback<T>() {
                        @Override
                        public void onResult(List<T> data) {
                            callback.onResult(data);
                        }
                    });
        }

        @Override
        public boolean isInvalid() {
            return PositionalDataSource.this.isInvalid();
        }
    };

    @Override
    androidx.paging.DataSource<Integer, T> source() {
        return source;
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    public static int computeInitialLoadPosition(LoadInitialParams params, int totalCount) {
        return androidx.paging.PositionalDataSource.computeInitialLoadPosition(params.params, totalCount);
    }

    public static int computeInitialLoadSize(LoadInitialParams params, int initialLoadPosition, int totalCount) {
        return androidx.paging.PositionalDataSource.computeInitialLoadSize(params.params, initialLoadPosition, totalCount);
    }

    /**
     * LoadInitialParams in this stub exposes none of the public fields of the android.arch.paging
     * class (requestedStartPosition, requestedLoadSize, pageSize, placeholdersEnabled); it only
     * wraps the androidx params for the two compute helpers above.
     */
    public static class LoadInitialParams {
        final androidx.paging.PositionalDataSource.LoadInitialParams params;

        LoadInitialParams(androidx.paging.PositionalDataSource.LoadInitialParams params) {
            this.params = params;
        }
    }

    public static class LoadRangeParams {
        public final int startPosition;
        public final int loadSize;

        LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    /**
     * Only the three-argument onResult exists in this stub, unlike android.arch.paging, whose
     * LoadInitialCallback also has onResult(data, position) for sources that do not count their
     * items.
     */
    public abstract static class LoadInitialCallback<T> {
        public abstract void onResult(List<T> data, int position, int totalCount);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }
}
