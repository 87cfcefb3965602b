/*
 * Keeps one shared Toast, so a new message replaces the text of the current toast instead of
 * queueing another one.
 */
package com.talmevan.hnriverchiefs.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;
    private static Context toastContext;

    public static void SingleToastUtil(Context context, String msg) {
        Context appContext = context.getApplicationContext();
        // A fresh toast is built on first use, or when the application context differs from the
        // one the cached toast was made with.
        if (toast == null || toastContext != appContext) {
            toastContext = appContext;
            toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
