/*
 * The activity is held in AppManager's list from onCreate until onDestroy.
 */
package com.talmevan.hnriverchiefs.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.utils.AppManager;

/**
 * Plain base screen: registers with AppManager and binds ButterKnife after setContentView.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow inflation so the annotated views exist. Only this int overload
        // binds, so setContentView(View) leaves fields unset.
        ButterKnife.bind(this);
    }

    /**
     * Starts the given activity class with a plain explicit intent and no extras.
     */
    public void doActivity(Class<?> c) {
        startActivity(new Intent(this, c));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }
}
