/*
 * Static helpers that show and dismiss one shared progress dialog and one shared full-width popup
 * window for an Activity. Both progress builders dismiss whatever dialog is held in progressDialog
 * before creating a new one, so only the latest is tracked and closePopwindow closes it. Both
 * popup builders replace popupWindow, attach a dismiss listener that undoes what the matching
 * private setup helper did to the screen, then call that helper to show the popup.
 * closePopWindowPage dismisses whichever popup was built last.
 */
package com.talmevan.hnriverchiefs.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talmevan.hnriverchiefs.R;

public class ShowUtils {

    private static PopupWindow popupWindow;
    private static PopupWindow popupWindow1;
    private static PopupWindow popupWindow2;
    private static PopupWindow popupWindow3;
    private static Context context1;
    private static ProgressDialog progressDialog;


    /**
     * Shows a dark progress dialog with the given message that an outside touch does not dismiss,
     * 80% opaque and 60% of the display width. For example, a 1080-pixel-wide display gives a
     * 648-pixel-wide dialog. The context must be an Activity because of the cast below.
     */
    public static ProgressDialog inItPopwin(Context context, String text) {
        // Dismiss the old dialog first so it does not stay on screen once the field points to the
        // new one.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setMessage(text);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        //设置dialog的宽度
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        params.alpha = 0.8f;//透明度
        params.width = (int) (width * 0.6);//宽度
        progressDialog.getWindow().setAttributes(params);
        return progressDialog;
    }

    /**
     * Dismisses only the progress dialog and keeps the reference, so a repeated call just
     * dismisses an already dismissed dialog.
     */
    public static void closePopwindow() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private static void initpopwindowAt(PopupWindow popwindow, View popupView, Window window, View attbottom) {
        //popwindow背景透明 Drawable
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setAttributes(attributes);
        popwindow.setOutsideTouchable(true);
        popwindow.setFocusable(true);
        popwindow.setContentView(popupView);
        popwindow.showAsDropDown(attbottom);

    }


    /**
     * Same as inItPopwin, but with a fixed message and a dialog that the back key or an outside
     * touch can cancel.
     */
    public static ProgressDialog disPlayProgress(Context context) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setMessage("请稍后");
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        progressDialog.show();
        //设置dialog的宽度
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        params.alpha = 0.8f;//透明度
        params.width = (int) (width * 0.6);//宽度
        progressDialog.getWindow().setAttributes(params);
        return progressDialog;
    }

    /**
     * Closes the popup most recently built by intPopwindowStyle or displayPopwindow if it is still
     * showing; popups already replaced in the field are not reached.
     */
    public static void closePopWindowPage() {
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 初始化popwindow窗体
     *
     * @param popwindow
     * @param popupView
     * @param window
     * @param attbottom
     * @param body
     */
    private static void initpopwindowStyle(PopupWindow popwindow, View popupView, Window window, View attbottom,View body) {
        //popwindow背景透明 Drawable
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setAttributes(attributes);
        popwindow.setOutsideTouchable(true);
        popwindow.setFocusable(true);
        // Reveals the body view before showing the popup; the dismiss listener in
        // intPopwindowStyle sets it back to GONE, so the two stay paired.
        body.setVisibility(View.VISIBLE);
        popwindow.setContentView(popupView);
        popwindow.showAsDropDown(attbottom);

    }

    /**
     * Builds a popup as wide as its parent and as tall as its content, drops it down under
     * attbottom while bodyView is visible, and stores it in the shared field so closePopWindowPage
     * can close it.
     */
    public static PopupWindow intPopwindowStyle(final Window window,  View popupView, View attbottom, final View bodyView) {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setAttributes(attributes);
                bodyView.setVisibility(View.GONE);

            }
        });
        initpopwindowStyle(popupWindow, popupView, window, attbottom,bodyView);
        return popupWindow;
    }

    /**
     * 初始化popwindow窗体
     *
     * @param popwindow
     * @param popupView
     * @param window
     */
    private static void initpopwindow(PopupWindow popwindow, View popupView, Window window) {
        popwindow.setAnimationStyle(R.style.anim_popup_dir);
        //popwindow背景透明 Drawable
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dims the host window to half opacity while the popup is up; the dismiss listener in
        // displayPopwindow restores alpha to 1.
        attributes.alpha = 0.5f;
        window.setAttributes(attributes);
        popwindow.setOutsideTouchable(true);
        popwindow.setFocusable(true);

        popwindow.setContentView(popupView);
        // Pinned to the bottom centre of the screen with no offset.
        popwindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The window's opacity is restored whenever the popup is dismissed, including by an outside
     * touch.
     */
    public static PopupWindow displayPopwindow(View popupView, final Window window) {
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popwindow消失屏幕变亮
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.alpha = 1f;
                window.setAttributes(attributes);

            }
        });
        initpopwindow(popupWindow, popupView, window);
        return popupWindow;
    }


}
