/*
 * Connects ProblemDeilActivity's fields to views found in a source view and routes taps on the
 * five iamge views to the target's onClick(). The constructor looks up every view by id and keeps
 * each clickable view so its listener can be removed later. unbind() clears all target fields and
 * listeners. It may run only once, and a second call throws.
 */
package com.talmevan.hnriverchiefs.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class ProblemDeilActivity_ViewBinding<T extends ProblemDeilActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener; the matching target field is nulled separately.
   */
  private View iamge1View;

  private View iamge2View;

  private View iamge3View;

  private View iamge4View;

  private View iamge5View;

  @UiThread
  public ProblemDeilActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from
    // source.
    target.ty_1 = Utils.findRequiredView(source, R.id.ty_1, "field 'ty_1'");
    target.ty_2 = Utils.findRequiredView(source, R.id.ty_2, "field 'ty_2'");
    target.ty_3 = Utils.findRequiredView(source, R.id.ty_3, "field 'ty_3'");
    target.ty_4 = Utils.findRequiredView(source, R.id.ty_4, "field 'ty_4'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iamge1, "field 'iamge1' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it.
    target.iamge1 = Utils.castView(view, R.id.iamge1, "field 'iamge1'", ImageView.class);
    iamge1View = view;
    // The debouncing listener drops a tap that comes right after another. All five images call the
    // same no-argument onClick(), so the target cannot tell from the call which image was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge2, "field 'iamge2' and method 'onClick'");
    target.iamge2 = Utils.castView(view, R.id.iamge2, "field 'iamge2'", ImageView.class);
    iamge2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge3, "field 'iamge3' and method 'onClick'");
    target.iamge3 = Utils.castView(view, R.id.iamge3, "field 'iamge3'", ImageView.class);
    iamge3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge4, "field 'iamge4' and method 'onClick'");
    target.iamge4 = Utils.castView(view, R.id.iamge4, "field 'iamge4'", ImageView.class);
    iamge4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iamge5, "field 'iamge5' and method 'onClick'");
    target.iamge5 = Utils.castView(view, R.id.iamge5, "field 'iamge5'", ImageView.class);
    iamge5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as a bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ty_1 = null;
    target.ty_2 = null;
    target.ty_3 = null;
    target.ty_4 = null;
    target.iamge1 = null;
    target.iamge2 = null;
    target.iamge3 = null;
    target.iamge4 = null;
    target.iamge5 = null;
    target.line_view = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the target.
    iamge1View.setOnClickListener(null);
    iamge1View = null;
    iamge2View.setOnClickListener(null);
    iamge2View = null;
    iamge3View.setOnClickListener(null);
    iamge3View = null;
    iamge4View.setOnClickListener(null);
    iamge4View = null;
    iamge5View.setOnClickListener(null);
    iamge5View = null;

    this.target = null;
  }
}
