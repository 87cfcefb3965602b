/*
 * Wires ProblemDraftDetailActivity to its layout. The constructor fills nine view fields on the
 * activity, and five views get debounced click listeners that all forward to the activity's single
 * onClick, which has to tell them apart by the view it receives. The private view fields keep
 * those five views so unbind can detach their listeners after nulling the activity's fields. The
 * binding is single-use: unbind clears target last, so a second call throws.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems.draft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class ProblemDraftDetailActivity_ViewBinding<T extends ProblemDraftDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the four after it hold the clickable views only so unbind can reach them; each
   * is set in the constructor and nulled in unbind.
   */
  private View problemAddrView;

  private View problemDraftDelView;

  private View reportObjView;

  private View chooseRiverView;

  private View patrolProblemUploadView;

  /**
   * target is final because each anonymous listener below captures it and calls its onClick.
   */
  @UiThread
  public ProblemDraftDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.problemDetail = Utils.findRequiredViewAsType(source, R.id.problem_detail, "field 'problemDetail'", TextView.class);
    target.imageRecycle = Utils.findRequiredViewAsType(source, R.id.image_recycle, "field 'imageRecycle'", RecyclerView.class);
    target.problemType = Utils.findRequiredViewAsType(source, R.id.problem_type, "field 'problemType'", TextView.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the untyped
    // view for attaching the listener; the description names both the field and the method so a
    // missing-view error points at both.
    view = Utils.findRequiredView(source, R.id.problem_addr, "field 'problemAddr' and method 'onClick'");
    target.problemAddr = Utils.castView(view, R.id.problem_addr, "field 'problemAddr'", TextView.class);
    problemAddrView = view;
    // The debouncing listener ignores further clicks until its own re-enable step has run on the
    // main thread, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_draft_del, "field 'problemDraftDel' and method 'onClick'");
    target.problemDraftDel = Utils.castView(view, R.id.problem_draft_del, "field 'problemDraftDel'", TextView.class);
    problemDraftDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_obj, "field 'ReportObjTv' and method 'onClick'");
    target.ReportObjTv = Utils.castView(view, R.id.report_obj, "field 'ReportObjTv'", TextView.class);
    reportObjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_river, "field 'chooseRiver' and method 'onClick'");
    target.chooseRiver = Utils.castView(view, R.id.choose_river, "field 'chooseRiver'", TextView.class);
    chooseRiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // isNativeBox is bound as a field only and gets no click listener.
    target.isNativeBox = Utils.findRequiredViewAsType(source, R.id.isNativeBox, "field 'isNativeBox'", CheckBox.class);
    // The upload button gets a click binding but no field, so the activity holds no reference to
    // it.
    view = Utils.findRequiredView(source, R.id.patrol_problem_upload, "method 'onClick'");
    patrolProblemUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This throw is reached on a second unbind because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.problemDetail = null;
    target.imageRecycle = null;
    target.problemType = null;
    target.problemAddr = null;
    target.problemDraftDel = null;
    target.ReportObjTv = null;
    target.chooseRiver = null;
    target.isNativeBox = null;

    // Listeners are removed before the view references are dropped; otherwise the views would keep
    // calling onClick on the captured activity.
    problemAddrView.setOnClickListener(null);
    problemAddrView = null;
    problemDraftDelView.setOnClickListener(null);
    problemDraftDelView = null;
    reportObjView.setOnClickListener(null);
    reportObjView = null;
    chooseRiverView.setOnClickListener(null);
    chooseRiverView = null;
    patrolProblemUploadView.setOnClickListener(null);
    patrolProblemUploadView = null;

    this.target = null;
  }
}
