/*
 * Sets OfficeAdminActivity's recycler field to the RecyclerView with id recycler, and nulls it on
 * unbind.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class OfficeAdminActivity_ViewBinding<T extends OfficeAdminActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OfficeAdminActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no recycler view or it is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is one-shot: target is nulled below, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;

    this.target = null;
  }
}
