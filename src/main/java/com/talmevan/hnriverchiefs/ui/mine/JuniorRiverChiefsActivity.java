/*
 * Web page for the user's junior river chiefs: loadUrl ignores its argument and loads tree.html
 * with the stored userId, or the default text null, plus the current time in milliseconds.
 */
package com.talmevan.hnriverchiefs.ui.mine;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

public class JuniorRiverChiefsActivity extends BaseWebActivity {

    @Override
    public void loadUrl(String url) {
        super.loadUrl(NetUrl.baseUrl + "pages/patrol_problem/tree.html?userId=" +
                SPUtil.get("userId", "null")
                + "&time=" + System.currentTimeMillis());
    }
}
