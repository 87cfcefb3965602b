/*
 * Adds only an onDestroy that drops the activity from AppManager's list after the parent's
 * teardown.
 */
package com.talmevan.hnriverchiefs.ui.base;

import com.talmevan.hnriverchiefs.utils.AppManager;

/**
 * Title-bar base without the translucent status bar.
 */
public abstract class AppBaseTitleBarActivity extends AppBaseNoTranslationTitleBarActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
