/*
 * Connects the five TextViews of a patrol draft row to Myholder's fields and later clears them.
 * Myholder's constructor calls ButterKnife.bind, which is how this object gets built; unbind may
 * follow once.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class PatrolDraftAdapter$Myholder_ViewBinding<T extends PatrolDraftAdapter.Myholder> implements Unbinder {
  protected T target;

  @UiThread
  public PatrolDraftAdapter$Myholder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a TextView, so a mismatched
    // layout fails as soon as the first row is created.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.uploadPatrol = Utils.findRequiredViewAsType(source, R.id.upload_patrol, "field 'uploadPatrol'", TextView.class);
    target.deletePatrol = Utils.findRequiredViewAsType(source, R.id.delete_patrol, "field 'deletePatrol'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startTime = null;
    target.endTime = null;
    target.uploadPatrol = null;
    target.deletePatrol = null;
    target.distance = null;

    this.target = null;
  }
}
