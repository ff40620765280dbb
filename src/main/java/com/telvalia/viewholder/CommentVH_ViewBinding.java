/*
 * Connects CommentVH's four view fields to the views inside a row and later releases them. The
 * constructor assigns every field. unbind nulls every field and may be called only once.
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

public class CommentVH_ViewBinding implements Unbinder {
  private CommentVH target;

  @UiThread
  public CommentVH_ViewBinding(CommentVH target, View source) {
    this.target = target;

    // This lookup throws if the row has no view with this id or the view has another type. The
    // error message names the field.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentVH target = this.target;
    // Because the target is nulled at the first unbind, a second unbind fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.avatar = null;
    target.username = null;
    target.timestamp = null;
  }
}
