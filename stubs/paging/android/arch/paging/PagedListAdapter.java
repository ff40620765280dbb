/*
 * Stand-in for android.arch.paging, which no registry serves: only the members that the project
 * calls. The paging work is handed on to androidx.paging:paging-common.
 */
package android.arch.paging;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over PagedLists: each submitted list is diffed against the current one
 * with the given item callback, and the pages that the current list loads later are shown as
 * they arrive.
 */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private PagedList<T> currentList;

    private final androidx.paging.PagedList.Callback pageCallback = new androidx.paging.PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }
    };

    protected PagedListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(PagedList<T> pagedList) {
        if (pagedList == currentList) {
            return;
        }
        final List<T> oldItems = currentList == null ? Collections.<T>emptyList() : currentList.list.snapshot();
        final List<T> newItems = pagedList == null ? Collections.<T>emptyList() : pagedList.list.snapshot();
        if (currentList != null) {
            currentList.list.removeWeakCallback(pageCallback);
        }
        currentList = pagedList;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                T oldItem = oldItems.get(oldPosition);
                T newItem = newItems.get(newPosition);
                // Placeholders (null) match only each other.
                return oldItem == null || newItem == null ? oldItem == newItem
                        : diffCallback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                T oldItem = oldItems.get(oldPosition);
                T newItem = newItems.get(newPosition);
                return oldItem == null || newItem == null ? oldItem == newItem
                        : diffCallback.areContentsTheSame(oldItem, newItem);
            }
        }).dispatchUpdatesTo(this);
        if (pagedList != null) {
            // Pages loaded since the snapshot are reported at once, later ones as they arrive.
            pagedList.list.addWeakCallback(newItems, pageCallback);
        }
    }

    /**
     * The item at that position, or null while its page is not loaded; reading it has the list
     * load around that position.
     */
    protected T getItem(int position) {
        currentList.list.loadAround(position);
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList == null ? 0 : currentList.size();
    }
}
