/*
 * Connects HistoryPatrolActivity to its layout: the constructor finds history_patrol_recycler
 * under the source view and stores it in the activity's field, failing if the id is missing or
 * holds another type. unbind clears that field and drops the target.
 */
package com.talmevan.hnriverchiefs.ui.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kevin.ultimaterecyclerview.UltimateRecyclerView;
import com.talmevan.hnriverchiefs.R;

public class HistoryPatrolActivity_ViewBinding<T extends HistoryPatrolActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HistoryPatrolActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.historyPatrolRecycler = Utils.findRequiredViewAsType(source, R.id.history_patrol_recycler, "field 'historyPatrolRecycler'", UltimateRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of the first unbind, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.historyPatrolRecycler = null;

        this.target = null;
    }
}
