/*
 * Binds NewsDynamicFragment's webView and tv_load fields to the views with those ids inside the
 * given source view. unbind later sets both fields and the stored target to null.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.widget.MyWebview;

public class NewsDynamicFragment_ViewBinding<T extends NewsDynamicFragment> implements Unbinder {
    protected T target;

    @UiThread
    public NewsDynamicFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or has another type; the quoted
        // field name goes into that error message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'webView'", MyWebview.class);
        target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once: the first call sets the target to null, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.webView = null;
        target.tv_load = null;

        this.target = null;
    }
}
