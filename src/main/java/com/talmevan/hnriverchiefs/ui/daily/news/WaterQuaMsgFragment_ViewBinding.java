/*
 * Binds WaterQuaMsgFragment's myListView from the source view and releases it on unbind. A second
 * unbind throws.
 */
package com.talmevan.hnriverchiefs.ui.daily.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class WaterQuaMsgFragment_ViewBinding<T extends WaterQuaMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WaterQuaMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    // myListView comes from id iv_water_inform and must be a ListView, or the lookup fails naming
    // the field.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.iv_water_inform, "field 'myListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myListView = null;

    this.target = null;
  }
}
