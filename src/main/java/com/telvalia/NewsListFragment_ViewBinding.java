/*
 * Binds NewsListFragment's posts list from an inflated view by id, and throws if it is missing or
 * not a RecyclerView. unbind clears it again and works only once, because the cleared target makes
 * a second call throw.
 */
package com.telvalia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.postsRecyclerView = Utils.findRequiredViewAsType(source, R.id.posts, "field 'postsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postsRecyclerView = null;
  }
}
