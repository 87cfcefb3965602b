/*
 * Binds RecentNewsFragment's recentNewsRecyclerview to the recent_news_recyclerview view and
 * releases it on unbind. A second unbind throws.
 */
package com.talmevan.hnriverchiefs.ui.daily.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class RecentNewsFragment_ViewBinding<T extends RecentNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecentNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails naming the field when the view is missing from source or is not a RecyclerView.
    target.recentNewsRecyclerview = Utils.findRequiredViewAsType(source, R.id.recent_news_recyclerview, "field 'recentNewsRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recentNewsRecyclerview = null;

    this.target = null;
  }
}
