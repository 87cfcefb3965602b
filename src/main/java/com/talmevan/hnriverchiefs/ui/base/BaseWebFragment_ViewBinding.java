/*
 * Assigns BaseWebFragment's linearLayout from the source view and clears it again on unbind.
 */
package com.talmevan.hnriverchiefs.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class BaseWebFragment_ViewBinding<T extends BaseWebFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseWebFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is missing or is not a LinearLayout.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayout = null;

    this.target = null;
  }
}
