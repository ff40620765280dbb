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
        // The previous row's image, or its load still under way, is cleared first.
        Glide.with(feature_img).clear(feature_img);

        // A row whose page is not loaded yet gets null, and shows nothing until its post arrives.
        if (post == null) {
            title.setText(null);
            extra.setText(null);
            source.setText(null);
            return;
        }

        // Requires an inner Post and title. Either being null throws NullPointerException.
        title.setText(post.getPost().getTitle().trim());


        // Optional fields are written only when present. Otherwise their views are cleared, so a
        // recycled row shows nothing of the previous row's post.
        if (this.post.getPost().getLastModifiedOn() != null) {
            String timestamp = DateUtils.getRelativeTimeSpanString(extra.getContext(),
                    post.getPost().getLastModifiedOn().getTime(), true).toString();
            // Produces e.g. "2 hours ago • 14", with the share count formatted through %s.
            extra.setText(String.format("%s • %s", timestamp, post.getPost().getShareCount()));
        } else {
            extra.setText(null);
        }

        if (post.getSource() != null) {
            source.setText(post.getSource().getName());
        } else {
            source.setText(null);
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
