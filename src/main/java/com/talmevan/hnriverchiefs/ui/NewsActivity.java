/*
 * Screen that only runs BaseActivity's creation, with no layout or behaviour of its own.
 */
package com.talmevan.hnriverchiefs.ui;

import android.os.Bundle;

import com.talmevan.hnriverchiefs.ui.base.BaseActivity;

public class NewsActivity extends BaseActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
