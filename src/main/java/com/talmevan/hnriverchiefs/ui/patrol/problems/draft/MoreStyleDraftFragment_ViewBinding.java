/*
 * Connects a MoreStyleDraftFragment to its inflated layout. The constructor finds the RecyclerView
 * by id and stores it in the fragment's problemDraftRecycle field, and unbind clears it again.
 * Each instance can be unbound once; a second unbind throws.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems.draft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class MoreStyleDraftFragment_ViewBinding<T extends MoreStyleDraftFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MoreStyleDraftFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no problem_draft_recycle view or that view
    // is not a RecyclerView, so the fragment's layout must contain one.
    target.problemDraftRecycle = Utils.findRequiredViewAsType(source, R.id.problem_draft_recycle, "field 'problemDraftRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.problemDraftRecycle = null;

    this.target = null;
  }
}
