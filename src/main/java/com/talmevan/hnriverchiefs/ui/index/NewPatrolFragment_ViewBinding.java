/*
 * Wires NewPatrolFragment's views with Butter Knife. It puts eleven views onto fields of the
 * fragment: text views, the patrol map, and five clickable rows that are stored both on the
 * fragment and here. A sixth clickable row is kept only here. All six rows send clicks to the
 * fragment's single onClick. unbind nulls the fragment fields, then removes the listeners through
 * this class's own references, and may run only once.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talmevan.hnriverchiefs.R;

public class NewPatrolFragment_ViewBinding<T extends NewPatrolFragment> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value makes any later unbind throw.
   */
  protected T target;

  /**
   * Listener holders for unbind; the fragment's copies are already nulled before the listeners are
   * removed.
   */
  private View patrolStartView;

  private View patrolProblemUploadView;

  private View otherProblemUploadView;

  private View patrolHistoryView;

  private View draftView;

  private View patrolRiverMoreStyleView;

  @UiThread
  public NewPatrolFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The reminder field is bound to the view with id on_line, not an id named reminder.
    target.reminder = Utils.findRequiredViewAsType(source, R.id.on_line, "field 'reminder'", TextView.class);
    target.patrolPathMap = Utils.findRequiredViewAsType(source, R.id.patrol_path_map, "field 'patrolPathMap'", MapView.class);
    // Views that are both a field and a click target are looked up once. castView then checks the
    // type and throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.patrol_start, "field 'patrolStart' and method 'onClick'");
    target.patrolStart = Utils.castView(view, R.id.patrol_start, "field 'patrolStart'", LinearLayout.class);
    patrolStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the six rows calls the same onClick, which has to branch on p0's id.
        target.onClick(p0);
      }
    });
    target.textPatrol = Utils.findRequiredViewAsType(source, R.id.text_patrol, "field 'textPatrol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.patrol_problem_upload, "field 'patrolProblemUpload' and method 'onClick'");
    target.patrolProblemUpload = Utils.castView(view, R.id.patrol_problem_upload, "field 'patrolProblemUpload'", LinearLayout.class);
    patrolProblemUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_problem_upload, "field 'otherProblemUpload' and method 'onClick'");
    target.otherProblemUpload = Utils.castView(view, R.id.other_problem_upload, "field 'otherProblemUpload'", LinearLayout.class);
    otherProblemUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patrol_history, "field 'patrolHistory' and method 'onClick'");
    target.patrolHistory = Utils.castView(view, R.id.patrol_history, "field 'patrolHistory'", LinearLayout.class);
    patrolHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draft, "field 'draft' and method 'onClick'");
    target.draft = Utils.castView(view, R.id.draft, "field 'draft'", LinearLayout.class);
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_last_start_time = Utils.findRequiredViewAsType(source, R.id.tv_last_start_time, "field 'tv_last_start_time'", TextView.class);
    // patrol_river_more_style has a click handler but no field on the fragment, so only
    // patrolRiverMoreStyleView refers to it.
    view = Utils.findRequiredView(source, R.id.patrol_river_more_style, "method 'onClick'");
    patrolRiverMoreStyleView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment fields are cleared first. The listener removal below still works because it
    // uses this class's references, not the fragment's.
    target.reminder = null;
    target.patrolPathMap = null;
    target.patrolStart = null;
    target.textPatrol = null;
    target.patrolProblemUpload = null;
    target.otherProblemUpload = null;
    target.patrolHistory = null;
    target.draft = null;
    target.tv_distance = null;
    target.tv_time = null;
    target.tv_last_start_time = null;

    patrolStartView.setOnClickListener(null);
    patrolStartView = null;
    patrolProblemUploadView.setOnClickListener(null);
    patrolProblemUploadView = null;
    otherProblemUploadView.setOnClickListener(null);
    otherProblemUploadView = null;
    patrolHistoryView.setOnClickListener(null);
    patrolHistoryView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    patrolRiverMoreStyleView.setOnClickListener(null);
    patrolRiverMoreStyleView = null;

    this.target = null;
  }
}
