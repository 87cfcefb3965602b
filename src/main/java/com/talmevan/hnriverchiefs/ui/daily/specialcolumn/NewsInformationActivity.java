/*
 * Shows the news page in the shared web screen. It builds its own address from NetUrl.baseUrl, the
 * newsInformation page path and the stored userId, so the url passed in is not used.
 */
package com.talmevan.hnriverchiefs.ui.daily.specialcolumn;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.AndroidBug5497Workaround;
import com.talmevan.hnriverchiefs.utils.SPUtil;

/**
 * 新闻动态
 */
public class NewsInformationActivity extends BaseWebActivity {
    @Override
    public void loadUrl(String url) {
        // If no userId is stored, SPUtil returns the default and the query carries the literal
        // text "null", as in "...newsInformation.html?userId=null".
        super.loadUrl(NetUrl.baseUrl + "pages/patrol_problem/newsInformation.html?userId=" + SPUtil.get("userId", "null"));
        AndroidBug5497Workaround.assistActivity(this);
    }
}
