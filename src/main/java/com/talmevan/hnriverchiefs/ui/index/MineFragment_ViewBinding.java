/*
 * Wires MineFragment's views with Butter Knife. The constructor looks up the name and level text
 * views onto the fragment and puts a debounced click listener on nine rows, each calling the
 * fragment's single onClick. unbind reverses this once: it nulls the fragment fields, removes
 * every listener and clears target.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  protected T target;

  /**
   * These row references are kept only so unbind can remove their listeners, because the fragment
   * has no field for them.
   */
  private View llJdView;

  private View juniorRiverchiefsView;

  private View exitView;

  private View myPatrolView;

  private View myRiverView;

  private View accountSetView;

  private View aboutView;

  private View permissionSettingView;

  private View scoreExchangeView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each looked-up row before it is stored in its own field.
    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jd, "method 'onClick'");
    llJdView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its re-enable runs on
    // the main thread, so a double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine rows share this call, so the fragment's onClick has to tell them apart by p0's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.junior_riverchiefs, "method 'onClick'");
    juniorRiverchiefsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_patrol, "method 'onClick'");
    myPatrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_river, "method 'onClick'");
    myRiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_set, "method 'onClick'");
    accountSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_setting, "method 'onClick'");
    permissionSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_exchange, "method 'onClick'");
    scoreExchangeView = view;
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
    // Calling unbind twice fails here instead of dereferencing the already-nulled row fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.level = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // keeps the fragment reachable.
    llJdView.setOnClickListener(null);
    llJdView = null;
    juniorRiverchiefsView.setOnClickListener(null);
    juniorRiverchiefsView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    myPatrolView.setOnClickListener(null);
    myPatrolView = null;
    myRiverView.setOnClickListener(null);
    myRiverView = null;
    accountSetView.setOnClickListener(null);
    accountSetView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    permissionSettingView.setOnClickListener(null);
    permissionSettingView = null;
    scoreExchangeView.setOnClickListener(null);
    scoreExchangeView = null;

    this.target = null;
  }
}
