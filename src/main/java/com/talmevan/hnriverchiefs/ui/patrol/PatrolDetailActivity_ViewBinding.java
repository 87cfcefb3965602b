/*
 * Connects PatrolDetailActivity's two view fields: the constructor finds patrol_detail_map as a
 * MapView and patrol_problem_recyclerview as a RecyclerView under the source view, and it fails
 * with a message naming the field if either is missing or of the wrong type. unbind sets both
 * fields and the target to null.
 */
package com.talmevan.hnriverchiefs.ui.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talmevan.hnriverchiefs.R;

public class PatrolDetailActivity_ViewBinding<T extends PatrolDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PatrolDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups are required, so the layout must contain both ids or binding fails before
        // onCreate goes on.
        target.patrolDetailMap = Utils.findRequiredViewAsType(source, R.id.patrol_detail_map, "field 'patrolDetailMap'", MapView.class);
        target.patrolProblemRecyclerview = Utils.findRequiredViewAsType(source, R.id.patrol_problem_recyclerview, "field 'patrolProblemRecyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is set to null at the end of the first unbind, so a repeat call throws here
        // instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.patrolDetailMap = null;
        target.patrolProblemRecyclerview = null;

        this.target = null;
    }
}
