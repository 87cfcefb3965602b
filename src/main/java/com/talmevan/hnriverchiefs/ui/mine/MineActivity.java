/*
 * Web page for the user's own section: loadUrl discards the URL it is given and opens qiandao.jsp
 * with the stored userId, or the default text null, and a millisecond timestamp so that the URL
 * changes between loads.
 */
package com.talmevan.hnriverchiefs.ui.mine;

import android.os.Bundle;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

public class MineActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void loadUrl(String url) {
        super.loadUrl(NetUrl.baseUrl + "pages/qiandao.jsp?userId=" + SPUtil.get("userId", "null") + "&time=" + System.currentTimeMillis());
    }
}
