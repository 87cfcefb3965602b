/*
 * ButterKnife binding that fills four view fields of an AddProblemTypeDialog from a root view, and
 * sets them back to null on unbind. The constructor runs once per target, and unbind may be called
 * only once after it.
 */
package com.talmevan.hnriverchiefs.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class AddProblemTypeDialog_ViewBinding<T extends AddProblemTypeDialog> implements Unbinder {
  protected T target;

  @UiThread
  public AddProblemTypeDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another class, and the
    // quoted field name appears in that error.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.textInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'textInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.confirm = null;
    target.titleText = null;
    target.textInput = null;

    this.target = null;
  }
}
