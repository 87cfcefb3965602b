/*
 * Web screen for the 政协监督 pages, with a fixed title and an address built from stored user values.
 */
package com.talmevan.hnriverchiefs.ui.daily.indexproblem;

import android.os.Bundle;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.AndroidBug5497Workaround;
import com.talmevan.hnriverchiefs.utils.SPUtil;

public class CPPCCMonitorActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("政协监督");
    }

    @Override
    public void loadUrl(String url) {
        // The incoming address is replaced. userId and addvcd come from SPUtil with "null" as the
        // default, and the time value makes each address unique.
        url = NetUrl.baseUrl + "pages/supervise/tabs_zxjd.jsp?userId=" + SPUtil.get("userId", "null") + "&addvcd=" + SPUtil.get("addvcd", "null") + "&time=" + System.currentTimeMillis();
        super.loadUrl(url);
        // assistActivity is applied after the page is set to load, on every call to loadUrl.
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}
