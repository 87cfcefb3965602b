/*
 * Wires the views of the draft activity's layout into its fields and clears them again. The
 * constructor looks up each id under source through ButterKnife's Utils, which throws if a view is
 * missing or of the wrong type. unbind nulls the same five fields and releases the target.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems.draft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class DraftActivity_ViewBinding<T extends DraftActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DraftActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.fragments = Utils.findRequiredViewAsType(source, R.id.fragments, "field 'fragments'", FrameLayout.class);
    target.titleRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio, "field 'titleRadioGroup'", RadioGroup.class);
    target.patrolProblem = Utils.findRequiredViewAsType(source, R.id.patrol_problem, "field 'patrolProblem'", RadioButton.class);
    target.otherProblem = Utils.findRequiredViewAsType(source, R.id.other_problem, "field 'otherProblem'", RadioButton.class);
    target.more_style = Utils.findRequiredViewAsType(source, R.id.more_style, "field 'more_style'", RadioButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragments = null;
    target.titleRadioGroup = null;
    target.patrolProblem = null;
    target.otherProblem = null;
    target.more_style = null;

    this.target = null;
  }
}
