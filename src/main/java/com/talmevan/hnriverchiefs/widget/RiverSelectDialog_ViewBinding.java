/*
 * ButterKnife binding for a RiverSelectDialog. The constructor looks up the cancel and confirm
 * texts, the title and the rivers recycler view in source and assigns them to the target's fields.
 * unbind sets those fields back to null and drops the target.
 */
package com.talmevan.hnriverchiefs.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class RiverSelectDialog_ViewBinding<T extends RiverSelectDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RiverSelectDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    // Binding fails here if the layout lacks rivers_selected_recycle or that view is not a
    // RecyclerView, so the problem does not wait until the list is first used.
    target.rivers_selected_recycle = Utils.findRequiredViewAsType(source, R.id.rivers_selected_recycle, "field 'rivers_selected_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because the target reference is cleared at the end of the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.confirm = null;
    target.titleText = null;
    target.rivers_selected_recycle = null;

    this.target = null;
  }
}
