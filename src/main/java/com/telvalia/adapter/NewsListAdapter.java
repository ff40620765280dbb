/*
 * Paged adapter for the news list: PagedListAdapter holds the current PagedList and uses
 * DIFF_CALLBACK to decide which rows changed when a new list is submitted. Every PostVH it creates
 * gets the same click listener, passed in through the constructor.
 */
package com.telvalia.adapter;

import android.arch.paging.PagedListAdapter;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvalia.R;
import com.telvalia.data.model.PostWithData;
import com.telvalia.viewholder.PostVH;

public class NewsListAdapter extends PagedListAdapter<PostWithData, PostVH> {
    public static final String TAG = "NewsListAdapter";
    private PostVH.ItemInteractionListener itemInteractionListener;

    public NewsListAdapter(@NonNull PostVH.ItemInteractionListener itemInteractionListener) {
        super(DIFF_CALLBACK);
        this.itemInteractionListener = itemInteractionListener;
    }

    @NonNull
    @Override
    public PostVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_news, parent, false);
        return new PostVH(view, itemInteractionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull PostVH holder, int position) {
        // getItem returns null for a row whose page is not loaded yet, and that null is passed on
        // to setPost.
        holder.setPost(getItem(position));
    }

    public static final DiffUtil.ItemCallback<PostWithData> DIFF_CALLBACK = new DiffUtil.ItemCallback<PostWithData>() {
        @Override
        public boolean areItemsTheSame(@NonNull PostWithData oldItem, @NonNull PostWithData newItem) {
            // Rows count as the same item when their post ids match, so a post that moves keeps
            // its row instead of being removed and re-added.
            return oldItem.getPost().getPostId() == newItem.getPost().getPostId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull PostWithData oldItem, @NonNull PostWithData newItem) {
            // A matching row is rebound only when equals reports a difference.
            return oldItem.equals(newItem);
        }
    };
}
