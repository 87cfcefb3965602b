package com.talmevan.hnriverchiefs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

/**
 * Fills the TextView and RelativeLayout fields of a HistoryPatrolAdapter.Myholder from a row view,
 * and clears them again. The constructor looks up each view by id under source and assigns it to
 * the matching holder field. unbind sets every field back to null and drops the target. A second
 * unbind call throws IllegalStateException.
 */
public class HistoryPatrolAdapter$Myholder_ViewBinding<T extends HistoryPatrolAdapter.Myholder> implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks bindings that are already cleared.
   */
  protected T target;

  @UiThread
  public HistoryPatrolAdapter$Myholder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears only in that error message.
    target.patrolTime = Utils.findRequiredViewAsType(source, R.id.patrol_time, "field 'patrolTime'", TextView.class);
    target.patrolType = Utils.findRequiredViewAsType(source, R.id.patrol_type, "field 'patrolType'", TextView.class);
    target.patrolMan = Utils.findRequiredViewAsType(source, R.id.patrol_man, "field 'patrolMan'", TextView.class);
    target.patrolDistance = Utils.findRequiredViewAsType(source, R.id.patrol_distance, "field 'patrolDistance'", TextView.class);
    target.strTm = Utils.findRequiredViewAsType(source, R.id.str_tm, "field 'strTm'", TextView.class);
    target.endTm = Utils.findRequiredViewAsType(source, R.id.end_tm, "field 'endTm'", TextView.class);
    target.problemCount = Utils.findRequiredViewAsType(source, R.id.problem_count, "field 'problemCount'", TextView.class);
    target.solvedProblemCount = Utils.findRequiredViewAsType(source, R.id.solved_problem_count, "field 'solvedProblemCount'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled here, so the holder stops keeping those views
    // alive.
    target.patrolTime = null;
    target.patrolType = null;
    target.patrolMan = null;
    target.patrolDistance = null;
    target.strTm = null;
    target.endTm = null;
    target.problemCount = null;
    target.solvedProblemCount = null;
    target.contentView = null;

    this.target = null;
  }
}
