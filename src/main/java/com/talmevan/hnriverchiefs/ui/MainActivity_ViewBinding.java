/*
 * Binds MainActivity's @BindView fields to views found under the given root view and clears them
 * again on unbind. The constructor looks up each id with the required-view helpers, which throw
 * when an id is missing or the view has the wrong type. unbind can succeed only once; a second
 * call throws because target is already null.
 */
package com.talmevan.hnriverchiefs.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.index_rg = Utils.findRequiredViewAsType(source, R.id.index_rg, "field 'index_rg'", RadioGroup.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // rl_spash and rb_bag are declared as plain View, so no type check is made for them.
    target.rl_spash = Utils.findRequiredView(source, R.id.rl_spash, "field 'rl_spash'");
    target.rb_statics = Utils.findRequiredViewAsType(source, R.id.rb_statics, "field 'rb_statics'", RadioButton.class);
    target.rb_patrol = Utils.findRequiredViewAsType(source, R.id.rb_patrol, "field 'rb_patrol'", RadioButton.class);
    target.rb_daily = Utils.findRequiredViewAsType(source, R.id.rb_daily, "field 'rb_daily'", RadioButton.class);
    target.rb_user = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rb_user'", RadioButton.class);
    target.rb_bag = Utils.findRequiredView(source, R.id.rb_bag, "field 'rb_bag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.index_rg = null;
    target.tv_time = null;
    target.rl_spash = null;
    target.rb_statics = null;
    target.rb_patrol = null;
    target.rb_daily = null;
    target.rb_user = null;
    target.rb_bag = null;

    // Clearing target marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
