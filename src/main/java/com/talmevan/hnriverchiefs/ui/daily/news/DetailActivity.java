/*
 * Shows a problem's detail web page titled by the "type" extra. loadUrl ignores the URL it is
 * given and builds its own from the base URL, the "problemId" extra and the stored user id.
 */
package com.talmevan.hnriverchiefs.ui.daily.news;

import android.os.Bundle;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

public class DetailActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("type"));

    }
    @Override
    public void loadUrl(String url) {
        // Appending the current time in milliseconds makes each request URL differ from the last.
        // "null" is passed to SPUtil.get as the fallback user id.
        url=NetUrl.baseUrl+"pages/problem/problem_detail_home.jsp?problemId="+getIntent().getStringExtra("problemId")+"&userId="+SPUtil.get("userId","null")+"&time="+System.currentTimeMillis();
        super.loadUrl(url);
    }
}
