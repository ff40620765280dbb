/*
 * Connects PostVH's five view fields, including the unused-looking more icon, to a row's views and
 * later releases them. The constructor requires every view to be present. unbind nulls every field
 * and may be called only once.
 */
package com.telvalia.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvalia.R;

public class PostVH_ViewBinding implements Unbinder {
  private PostVH target;

  @UiThread
  public PostVH_ViewBinding(PostVH target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field is named feature_img while the view id is feature_image, so the error text uses
    // the field name.
    target.feature_img = Utils.findRequiredViewAsType(source, R.id.feature_image, "field 'feature_img'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.extra = Utils.findRequiredViewAsType(source, R.id.extra, "field 'extra'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVH target = this.target;
    // Because the target is nulled at the first unbind, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.feature_img = null;
    target.more = null;
    target.extra = null;
    target.source = null;
  }
}
