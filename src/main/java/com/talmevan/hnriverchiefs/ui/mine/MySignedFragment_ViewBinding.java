/*
 * Sets MySignedFragment's rl_data field to the RecyclerView with the same id, and clears it on
 * unbind.
 */
package com.talmevan.hnriverchiefs.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class MySignedFragment_ViewBinding<T extends MySignedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MySignedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if rl_data is missing from source or is not a RecyclerView.
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; target is nulled at the end, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_data = null;

    this.target = null;
  }
}
