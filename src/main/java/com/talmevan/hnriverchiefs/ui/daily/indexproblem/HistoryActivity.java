/*
 * Web screen for the historyReport page, titled by the "type" intent extra.
 */
package com.talmevan.hnriverchiefs.ui.daily.indexproblem;

import android.os.Bundle;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

public class HistoryActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("type"));
    }

    @Override
    public void loadUrl(String url) {
        // Only userId and the current millis go into the query; unlike the other pages here, no
        // addvcd is sent.
        url = NetUrl.baseUrl + "pages/patrol_problem/historyReport.html?userId=" + SPUtil.get("userId", "null") + "&time=" + System.currentTimeMillis();
        super.loadUrl(url);
    }
}
