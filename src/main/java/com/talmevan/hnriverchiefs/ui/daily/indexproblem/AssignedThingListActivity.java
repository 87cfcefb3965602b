/*
 * Web screen for the assigned problem list page, titled by the "type" intent extra.
 */
package com.talmevan.hnriverchiefs.ui.daily.indexproblem;

import android.os.Bundle;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

public class AssignedThingListActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("type"));
    }

    @Override
    public void loadUrl(String url) {
        // The given address is ignored and a new one is built from the stored userId and addvcd,
        // each read with "null" as the default. The current millis go in as time, so each load
        // uses a different address.
        url = NetUrl.baseUrl + "/pages/problem/assigned_list.jsp?userId=" + SPUtil.get("userId", "null") + "&addvcd=" + SPUtil.get("addvcd", "null") +"&time=" + System.currentTimeMillis();
        super.loadUrl(url);
    }
}
