/*
 * Wires LoginActivity with Butter Knife: the username and password EditTexts, the remember
 * checkbox and the login button go onto the activity. The button's debounced clicks go to the
 * activity's lowercase onclick. unbind nulls the fields, detaches the listener and throws if
 * called again.
 */
package com.talmevan.hnriverchiefs.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginBtnView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The usernameTextView field holds the view with id username, typed as an EditText.
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameTextView'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onclick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method is onclick in lowercase, so renaming it in the activity breaks this
        // call.
        target.onclick(p0);
      }
    });
    // Only a field and no click handler: the checkbox state is read by the activity itself.
    target.remenberPassword = Utils.findRequiredViewAsType(source, R.id.remenber_password, "field 'remenberPassword'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.usernameTextView = null;
    target.password = null;
    target.loginBtn = null;
    target.remenberPassword = null;

    // loginBtnView keeps the button reachable after target.loginBtn is nulled, so the listener can
    // still be removed.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    this.target = null;
  }
}
