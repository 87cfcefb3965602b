/*
 * Binds ProblemWatiForAcceptDetailsActivity's imageRecycle to the image_recycle view and releases
 * it on unbind. A second unbind throws.
 */
package com.talmevan.hnriverchiefs.ui.daily.indexproblem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class ProblemWatiForAcceptDetailsActivity_ViewBinding<T extends ProblemWatiForAcceptDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProblemWatiForAcceptDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails naming the field when image_recycle is missing from source or is not a RecyclerView.
    target.imageRecycle = Utils.findRequiredViewAsType(source, R.id.image_recycle, "field 'imageRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageRecycle = null;

    this.target = null;
  }
}
