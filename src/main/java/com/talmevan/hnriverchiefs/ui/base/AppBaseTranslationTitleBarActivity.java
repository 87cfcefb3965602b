/*
 * Makes the status bar translucent once the parent has built the screen, and removes the activity
 * from AppManager on destroy.
 */
package com.talmevan.hnriverchiefs.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.utils.AppManager;

/**
 * Title-bar base with a translucent status bar.
 */
public abstract class AppBaseTranslationTitleBarActivity extends AppBaseNoTranslationTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Clears the title_ensure view's background by setting resource 0; screens without that view
     * are left untouched.
     */
    public void setNoClickTextView() {
        View right = findViewById(R.id.title_ensure);
        if (right != null) {
            right.setBackgroundResource(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
