/*
 * ButterKnife binding for BannerDetailsActivity: the constructor fills tvLoad and wbView from the
 * source view, and unbind clears them again.
 */
package com.talmevan.hnriverchiefs.ui.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.widget.MyWebview;

public class BannerDetailsActivity_ViewBinding<T extends BannerDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BannerDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both ids with these types.
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.wbView = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'wbView'", MyWebview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLoad = null;
    target.wbView = null;

    // Dropping target also releases this binding's reference to the activity.
    this.target = null;
  }
}
