/*
 * Shows river information in the inherited web view. It ignores the URL the base class passes in
 * and loads a fixed page.
 */
package com.talmevan.hnriverchiefs.ui;

import android.os.Bundle;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;

/**
 * Desc: 河道信息
 */

public class RiverMsgActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("河道信息");
        // This replaces the title set above with the "title" extra.
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void loadUrl(String url) {

        // The millisecond timestamp makes each request URL differ.
        String myUrl = NetUrl.baseUrl + "pages/river/riverinfo.html?" + "time=" + System.currentTimeMillis();

        super.loadUrl(myUrl);
    }



    /**
     * Super is not called, so the activity saves no instance state, including the default
     * view-hierarchy state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
