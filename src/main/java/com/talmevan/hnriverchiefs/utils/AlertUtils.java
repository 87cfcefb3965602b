/*
 * Shows a non-cancelable AlertDialog with up to two buttons, built from text set on the instance
 * beforehand. The setters only store title, message and labels; displayDiago reads them, creates
 * and shows the dialog, and keeps it in a field for closeDialog. Button taps go to the
 * IClickButton callback and do not close the dialog by themselves, so the callback must call
 * closeDialog.
 */
package com.talmevan.hnriverchiefs.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

public class AlertUtils {
    private String title;
    private String msg;
    /**
     * Default labels for the two buttons; setting either one to empty or null leaves that button
     * out.
     */
    private String ensureText = "确定";
    private String negativeText = "取消";
    private AlertDialog dialog;

    public interface IClickButton {
        void ensure();

        void cancel();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setEnsureButton(String ensureText) {
        this.ensureText = ensureText;
    }

    public void setNegativeButton(String negativeText) {
        this.negativeText = negativeText;
    }

    public void displayDiago(Context context, final IClickButton clickButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        if (!TextUtils.isEmpty(ensureText)) {
            // A null listener here, with the real one attached after show, replaces the builder's
            // default of dismissing the dialog on every tap.
            builder.setPositiveButton(ensureText, null);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, null);
        }
        dialog = builder.create();
        dialog.show();
        // getButton returns the buttons only once show has built the dialog's views, which is why
        // the listeners are attached at this point.
        if (!TextUtils.isEmpty(ensureText)) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickButton.ensure();
                }
            });
        }
        if (!TextUtils.isEmpty(negativeText)) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickButton.cancel();
                }
            });
        }
    }

    public void closeDialog() {
        // Does nothing if no dialog has been shown yet or it is already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
