/*
 * Shows the signed-in user's submitted problems in the inherited web view. It ignores the URL the
 * base class passes to loadUrl and always loads one fixed page built from the stored user id.
 */
package com.talmevan.hnriverchiefs.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

public class ProblemAllActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的提交");
        ButterKnife.bind(this);
    }

    @Override
    public void loadUrl(String url) {

        // If no user id is stored, the literal text "null" is sent as userId. The time parameter
        // is the current time in milliseconds, so the request URL differs on each load.
        String myUrl = NetUrl.baseUrl + "pages/problem/myProblem.jsp?" +
                "userId=" + SPUtil.get("userId", "null") +
                "&time=" + System.currentTimeMillis();

        super.loadUrl(myUrl);
    }
}
