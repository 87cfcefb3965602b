/*
 * Binds PatrolPathActivity's patrolPathMap field to the MapView with id patrol_path_map inside the
 * given root view, and unbind sets that field back to null. One unbind per instance; a repeated
 * call throws.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems.draft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talmevan.hnriverchiefs.R;

public class PatrolPathActivity_ViewBinding<T extends PatrolPathActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PatrolPathActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws during binding if the layout has no patrol_path_map view or it is not a MapView, so
    // the map field is non-null once binding succeeds.
    target.patrolPathMap = Utils.findRequiredViewAsType(source, R.id.patrol_path_map, "field 'patrolPathMap'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.patrolPathMap = null;

    this.target = null;
  }
}
