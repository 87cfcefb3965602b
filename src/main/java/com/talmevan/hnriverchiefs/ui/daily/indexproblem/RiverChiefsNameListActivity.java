package com.talmevan.hnriverchiefs.ui.daily.indexproblem;

import android.os.Bundle;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

/**
 * Shows the river chief directory web page.
 */
public class RiverChiefsNameListActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the "title" extra.
        setTitle(getIntent().getStringExtra("title"));

    }

    @Override
    public void loadUrl(String url) {
        // Ignores the url argument. The page URL is built from the stored userId and addvcd (each
        // the literal "null" if unset) plus the current milliseconds, so every load has a distinct
        // query.
        super.loadUrl(NetUrl.baseUrl + "/mobile/page/routines/RiverchiefDirectories.html?userId="
                + SPUtil.get("userId", "null") + "&addvcd=" + SPUtil.get("addvcd", "null")
                + "&time=" +
                System.currentTimeMillis());
    }
}
