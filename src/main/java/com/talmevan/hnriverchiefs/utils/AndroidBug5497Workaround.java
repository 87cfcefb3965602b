/*
 * Resizes an activity's content view to the part of the window that is actually visible, typically
 * above a soft keyboard. assistActivity attaches a global-layout listener to the first child of
 * android.R.id.content; after each layout pass the visible height is compared with the previous
 * one, and on a change the child's layout height is set and a new layout requested. Call it after
 * setContentView, so the content already has a child.
 */
package com.talmevan.hnriverchiefs.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // The instance stays alive through the listener it registers, so the result need not be
        // kept.
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Only a change in visible height triggers a resize, which also keeps the requestLayout
        // below from repeating on every pass.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Hiding more than a quarter of the root height counts as a keyboard. With root 2000
            // and visible 1200 the difference is 800 > 500, so the height becomes 1200; with
            // visible 1900 it is 100, and the height goes back to 2000.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                mChildOfContent.getLayoutParams().height = usableHeightSansKeyboard - heightDifference;
            } else {
                mChildOfContent.getLayoutParams().height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
