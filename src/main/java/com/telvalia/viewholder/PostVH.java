package com.telvalia.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telvalia.R;
import com.telvalia.data.model.PostWithData;

import java.text.SimpleDateFormat;

public class PostVH extends RecyclerView.ViewHolder {

    public static final String TAG = PostVH.class.getSimpleName();
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("");
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.feature_image)
    ImageView feature_img;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.extra)
    TextView extra;
    @BindView(R.id.source)
    TextView source;

    private PostWithData post;

    /**
     * The click handler reads the post field at click time, so it reports the item bound most
     * recently, or null before the first setPost.
     */
    public PostVH(View itemView, final ItemInteractionListener interactionListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interactionListener.onPostClick(post);
            }
        });
    }


    public void setPost(PostWithData post) {

        this.post = post;

        // Requires a non-null post, inner Post and title. Any of them being null throws
        // NullPointerException.
        title.setText(post.getPost().getTitle().trim());


        // Optional fields are written only when present. Otherwise the views keep the previous
        // row's text.
        if (this.post.getPost().getLastModifiedOn() != null) {
            String timestamp = DateUtils.getRelativeTimeSpanString(extra.getContext(),
                    post.getPost().getLastModifiedOn().getTime(), true).toString();
            // Produces e.g. "2 hours ago • 14", with the share count formatted through %s.
            extra.setText(String.format("%s • %s", timestamp, post.getPost().getShareCount()));
        }

        if (post.getSource() != null) {
            source.setText(post.getSource().getName());
        }

        // Only the first media item's image serves as the feature image.
        if (post.getMediaItems() != null && post.getMediaItems().size() > 0) {
            String image = post.getMediaItems().get(0).getImage();
            if (image != null) {
                // A failure to start the load is logged instead of rethrown, so binding the rest
                // of the row is unaffected.
                try {
                    Glide.with(feature_img)
                            .load(image)
                            .into(feature_img);
                } catch (Exception e) {
                    Log.e(TAG, "" + e.getLocalizedMessage());
                }

            }
        }
    }


    /**
     * Row action callbacks. Only onPostClick is wired in this holder.
     */
    public interface ItemInteractionListener {
        void onPostClick(PostWithData post);

        void onPostComment();

        void onPostLike();
    }
}
