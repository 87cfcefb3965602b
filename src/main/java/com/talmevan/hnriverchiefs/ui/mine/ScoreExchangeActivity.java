package com.talmevan.hnriverchiefs.ui.mine;

import android.os.Bundle;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

/**
 * 积分兑换界面
 */
public class ScoreExchangeActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadUrl(String url) {
        // Loads integral.html instead of the given URL, adding the stored userId (default text
        // null) and the current time in milliseconds, so that the URL changes between loads.
        super.loadUrl(NetUrl.baseUrl + "pages/integral/integral.html?userId=" +
                SPUtil.get("userId", "null")
                + "&time=" + System.currentTimeMillis());
    }
}
