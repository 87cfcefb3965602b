/*
 * Wires AccountSetActivity with Butter Knife: it puts the notification SwitchButton onto the
 * activity and sends debounced clicks on the change_password row to the activity's onClick. unbind
 * clears both and throws if called a second time.
 */
package com.talmevan.hnriverchiefs.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.widget.switchbutton.SwitchButton;

public class AccountSetActivity_ViewBinding<T extends AccountSetActivity> implements Unbinder {
  protected T target;

  private View changePasswordView;

  @UiThread
  public AccountSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The id is new_notification_switch; its type is the app's own SwitchButton, and the lookup
    // throws if the view has another type.
    target.newNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.new_notification_switch, "field 'newNotificationSwitch'", SwitchButton.class);
    // The change_password row has a click handler but no field on the activity, so only
    // changePasswordView refers to it.
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onClick'");
    changePasswordView = view;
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
    // A null target means unbind already ran; this stops a second pass over null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newNotificationSwitch = null;

    changePasswordView.setOnClickListener(null);
    changePasswordView = null;

    this.target = null;
  }
}
