/*
 * RecyclerView adapter for a list of CommentWithUser: each row inflates listitem_comments and is
 * filled by CommentVH.setItem with the comment at that position. The list can be given to the
 * constructor or replaced later through setComments.
 */
package com.telvalia.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvalia.R;
import com.telvalia.data.model.CommentWithUser;
import com.telvalia.viewholder.CommentVH;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentVH> {

    private List<CommentWithUser> comments;

    public CommentAdapter () {
        comments = new ArrayList<>();
    }

    public CommentAdapter(List<CommentWithUser> comments) {
        // Keeps the caller's list itself instead of copying it.
        this.comments = comments;
    }

    public void setComments(List<CommentWithUser> comments) {
        // A null or empty list is ignored and the previous comments stay shown, so this method
        // cannot clear the list.
        if (comments != null && comments.size() > 0) {
            this.comments = comments;
            // Redraws every row, since no per-item change information is available.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public CommentVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_comments, parent, false);
        return new CommentVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentVH holder, int position) {
        holder.setItem(comments.get(position));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }


}
