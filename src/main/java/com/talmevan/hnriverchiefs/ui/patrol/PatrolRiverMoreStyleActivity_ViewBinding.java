/*
 * Wires PatrolRiverMoreStyleActivity with Butter Knife. Four fields go onto the activity: two
 * RecyclerViews, the description EditText and the time TextView. Four views send debounced clicks
 * to its lowercase onclick: the time text, cancel, save_draft and bt_upload. unbind nulls the
 * fields, removes all four listeners through references kept here, and throws if repeated.
 */
package com.talmevan.hnriverchiefs.ui.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class PatrolRiverMoreStyleActivity_ViewBinding<T extends PatrolRiverMoreStyleActivity> implements Unbinder {
  protected T target;

  private View tvTimeView;

  private View cancelView;

  private View saveDraftView;

  private View btUploadView;

  @UiThread
  public PatrolRiverMoreStyleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field imagesRecylerView is bound to id rl_img; rl_fujian keeps its id as its name.
    target.imagesRecylerView = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'imagesRecylerView'", RecyclerView.class);
    target.rl_fujian = Utils.findRequiredViewAsType(source, R.id.rl_fujian, "field 'rl_fujian'", RecyclerView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", EditText.class);
    // tv_time is both a field and a click target, so it is looked up once and cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onclick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls onclick in lowercase, and the activity has to branch on
        // p0's id.
        target.onclick(p0);
      }
    });
    // cancel, save_draft and bt_upload have handlers but no activity fields, so their only
    // references are the fields of this class.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onclick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_draft, "method 'onclick'");
    saveDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_upload, "method 'onclick'");
    btUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings are gone; the throw stops a second pass over nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imagesRecylerView = null;
    target.rl_fujian = null;
    target.tv_des = null;
    target.tv_time = null;

    // tvTimeView still refers to the time view after target.tv_time is nulled, so its listener can
    // be removed.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveDraftView.setOnClickListener(null);
    saveDraftView = null;
    btUploadView.setOnClickListener(null);
    btUploadView = null;

    this.target = null;
  }
}
