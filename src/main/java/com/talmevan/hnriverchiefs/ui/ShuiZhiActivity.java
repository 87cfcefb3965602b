/*
 * Shows water-quality information in the inherited web view. The URL passed in is ignored and a
 * fixed page with a millisecond timestamp is loaded.
 */
package com.talmevan.hnriverchiefs.ui;

import android.os.Bundle;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;

/**
 * Desc: 水质信息
 */

public class ShuiZhiActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("水质信息");
        // The "type" extra replaces the title set just above. If the extra is missing, the title
        // is set to null.
        setTitle(getIntent().getStringExtra("type"));
    }

    @Override
    public void loadUrl(String url) {

        String myUrl = NetUrl.baseUrl + "pages/river/waterquality.html?" + "time=" + System.currentTimeMillis();

        super.loadUrl(myUrl);
    }


}
