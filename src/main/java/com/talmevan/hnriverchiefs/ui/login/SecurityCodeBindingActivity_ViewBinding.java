/*
 * Wires SecurityCodeBindingActivity with Butter Knife: the phone number and code EditTexts, the
 * get-code text view and the verify button go onto the activity. Both clickable views feed one
 * onClick, with debouncing. unbind nulls the four fields and detaches both listeners, and a second
 * call throws.
 */
package com.talmevan.hnriverchiefs.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class SecurityCodeBindingActivity_ViewBinding<T extends SecurityCodeBindingActivity> implements Unbinder {
  protected T target;

  private View getSecurityCodeView;

  private View verBtnView;

  @UiThread
  public SecurityCodeBindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.securitycode = Utils.findRequiredViewAsType(source, R.id.securitycode, "field 'securitycode'", EditText.class);
    // getSecurityCode is a TextView that acts as a button, so castView checks it against TextView,
    // not Button.
    view = Utils.findRequiredView(source, R.id.get_security_code, "field 'getSecurityCode' and method 'onClick'");
    target.getSecurityCode = Utils.castView(view, R.id.get_security_code, "field 'getSecurityCode'", TextView.class);
    getSecurityCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call this same method, so onClick has to branch on p0's id to tell a code
        // request from verification.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ver_btn, "field 'verBtn' and method 'onClick'");
    target.verBtn = Utils.castView(view, R.id.ver_btn, "field 'verBtn'", Button.class);
    verBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A double tap on ver_btn gives one call here because of the debouncing listener.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneNumber = null;
    target.securitycode = null;
    target.getSecurityCode = null;
    target.verBtn = null;

    // Listeners are removed through this class's own references, since the activity fields were
    // nulled just above.
    getSecurityCodeView.setOnClickListener(null);
    getSecurityCodeView = null;
    verBtnView.setOnClickListener(null);
    verBtnView = null;

    this.target = null;
  }
}
