/*
 * Binds ProblemWaitForDelwithActivity's problemWaitForAcceptRecyclerview to the
 * problem_wait_for_accept_recyclerview view and releases it on unbind. unbind works once and then
 * throws.
 */
package com.talmevan.hnriverchiefs.ui.daily.indexproblem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class ProblemWaitForDelwithActivity_ViewBinding<T extends ProblemWaitForDelwithActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProblemWaitForDelwithActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup checks both presence and type, failing with the field name if the view is absent
    // or not a RecyclerView.
    target.problemWaitForAcceptRecyclerview = Utils.findRequiredViewAsType(source, R.id.problem_wait_for_accept_recyclerview, "field 'problemWaitForAcceptRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.problemWaitForAcceptRecyclerview = null;

    this.target = null;
  }
}
