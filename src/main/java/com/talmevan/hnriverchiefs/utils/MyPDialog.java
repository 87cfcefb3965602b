/*
 * A ProgressDialog that ignores taps outside it and sets its message and shows itself in one call.
 */
package com.talmevan.hnriverchiefs.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class MyPDialog extends ProgressDialog {

    public MyPDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog(String msg) {
        setMessage(msg);
        show();
    }
}
