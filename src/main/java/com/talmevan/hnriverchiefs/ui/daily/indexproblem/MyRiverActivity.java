/*
 * Web screen for the myriver page, titled by the "type" intent extra.
 */
package com.talmevan.hnriverchiefs.ui.daily.indexproblem;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

public class MyRiverActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("type"));
    }

    @Override
    public void loadUrl(String url) {
        // The given address is replaced. toString turns the stored userId into text, and the
        // millis time value keeps each address distinct.
        url = NetUrl.baseUrl + "pages/mine/myriver.html?userId=" + SPUtil.get("userId", "null").toString() + "&time=" + System.currentTimeMillis();
        super.loadUrl(url);
    }
}
