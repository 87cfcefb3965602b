/*
 * Binds the six child views of a WaterMsgHolder from an inflated row and clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * "_ViewBinding", so this class name must stay in step with the holder's name and package.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class WaterQualityinformAdapter$WaterMsgHolder_ViewBinding<T extends WaterQualityinformAdapter.WaterMsgHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WaterQualityinformAdapter$WaterMsgHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type; the
    // quoted string names the field in that error message.
    target.tv_river_area = Utils.findRequiredViewAsType(source, R.id.tv_river_area, "field 'tv_river_area'", TextView.class);
    target.tv_river_range = Utils.findRequiredViewAsType(source, R.id.tv_river_range, "field 'tv_river_range'", TextView.class);
    target.tv_water_range = Utils.findRequiredViewAsType(source, R.id.tv_water_range, "field 'tv_water_range'", TextView.class);
    target.img_msg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'img_msg'", ImageView.class);
    target.tv_river_name = Utils.findRequiredViewAsType(source, R.id.tv_river_name, "field 'tv_river_name'", TextView.class);
    target.tv_range_flag = Utils.findRequiredViewAsType(source, R.id.tv_range_flag, "field 'tv_range_flag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_river_area = null;
    target.tv_river_range = null;
    target.tv_water_range = null;
    target.img_msg = null;
    target.tv_river_name = null;
    target.tv_range_flag = null;

    this.target = null;
  }
}
