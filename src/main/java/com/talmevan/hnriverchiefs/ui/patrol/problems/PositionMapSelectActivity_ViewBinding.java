/*
 * Wires PositionMapSelectActivity with Butter Knife. It puts the map, the button row, the cancel
 * and confirm text views and two address text views onto the activity. Cancel and confirm also
 * send debounced clicks to the activity's onClick. unbind nulls the six fields, removes both
 * listeners through references kept here, and throws if run twice.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems;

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

public class PositionMapSelectActivity_ViewBinding<T extends PositionMapSelectActivity> implements Unbinder {
  protected T target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public PositionMapSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // select_map is typed as an AMap MapView; a view of another type throws here.
    target.selectMap = Utils.findRequiredViewAsType(source, R.id.select_map, "field 'selectMap'", MapView.class);
    target.btns = Utils.findRequiredViewAsType(source, R.id.btns, "field 'btns'", LinearLayout.class);
    // cancel and confirm are each looked up once and used as both a field and a click target;
    // castView checks that each is a TextView.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel and confirm share this call, so onClick has to branch on p0's id.
        target.onClick(p0);
      }
    });
    // addrStr and addvd are display-only fields and get no listeners.
    target.addrStr = Utils.findRequiredViewAsType(source, R.id.addr_str, "field 'addrStr'", TextView.class);
    target.addvd = Utils.findRequiredViewAsType(source, R.id.addvd, "field 'addvd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards a second unbind, when target and the view references are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectMap = null;
    target.btns = null;
    target.cancel = null;
    target.confirm = null;
    target.addrStr = null;
    target.addvd = null;

    // These references still point at the views after target.cancel and target.confirm are nulled
    // above, so the listeners can be removed.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
