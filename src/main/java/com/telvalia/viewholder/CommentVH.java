/*
 * Fills one RecyclerView row with a comment's text, age, author name and circular avatar. The
 * constructor binds the views once through ButterKnife. setItem can then be called many times as
 * the row is recycled.
 */
package com.telvalia.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvalia.R;
import com.telvalia.data.model.CommentWithUser;

public class CommentVH extends RecyclerView.ViewHolder {

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.timestamp)
    TextView timestamp;

    public CommentVH(View itemView) {
        super(itemView);
        // This fills the @BindView fields through CommentVH_ViewBinding. setItem depends on those
        // fields being set before it runs.
        ButterKnife.bind(this, itemView);
    }

    public void setItem(CommentWithUser item) {

        // A null item returns before any view is touched.
        if (item == null) {
            return;
        }

        // The comment inside the item must be non-null, or this line throws NullPointerException.
        content.setText(item.getComment().getContent());

        // Each optional field is written only when present. Otherwise its view is cleared, so a
        // recycled row shows nothing of the previous comment's.
        if (item.getComment().getLastModifiedOn() != null) {
            // The age is measured against the current time, so the text only changes when the row
            // is bound again.
            CharSequence time = DateUtils.getRelativeTimeSpanString(timestamp.getContext(),
                    item.getComment().getLastModifiedOn().getTime(), true);
            timestamp.setText(time);
        } else {
            timestamp.setText(null);
        }

        if (item.getUser() != null && item.getUser().getUsername() != null) {
            username.setText(item.getUser().getUsername());
        } else {
            username.setText(null);
        }

        if (item.getUser() != null && item.getUser().getProfilePic() != null) {
            Glide.with(avatar)
                    .load(item.getUser().getProfilePic())
                    .apply(RequestOptions.circleCropTransform())
                    .into(avatar);
        } else {
            // Clearing cancels any avatar load still running for this view and removes the image
            // already shown.
            Glide.with(avatar).clear(avatar);
        }
    }
}
