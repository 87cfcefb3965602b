/*
 * Web screen that opens one fixed page under pages/problem/XinLiuCheng.
 */
package com.talmevan.hnriverchiefs.ui.daily.indexproblem;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;

public class MyRiverActivity2 extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void loadUrl(String url) {
        // The address is constant: every query value is written into the string, none comes from
        // SPUtil or the intent, and there is no time parameter.
        url = NetUrl.baseUrl + "pages/problem/XinLiuCheng/fuHe.jsp?problemId=b3067e62-f947-4485-81bc-6caa40067c78&currState=3&userId=60000594&nextState=4&addvcd=440106";
        super.loadUrl(url);
    }
}
