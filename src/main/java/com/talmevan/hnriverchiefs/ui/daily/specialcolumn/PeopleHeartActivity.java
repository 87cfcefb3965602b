/*
 * Opens folk/folkRiverHeight.jsp under pages/problem, not pages/patrol_problem, with the stored
 * userId, ignoring the url passed in and then calling AndroidBug5497Workaround.
 */
package com.talmevan.hnriverchiefs.ui.daily.specialcolumn;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.AndroidBug5497Workaround;
import com.talmevan.hnriverchiefs.utils.SPUtil;

/**
 * ClassName: PeopleHeartActivity
 * Description: 民心集合
 */

public class PeopleHeartActivity extends BaseWebActivity {
    @Override
    public void loadUrl(String url) {
        super.loadUrl(NetUrl.baseUrl + "pages/problem/folk/folkRiverHeight.jsp?userId=" + SPUtil.get("userId", "null"));
        AndroidBug5497Workaround.assistActivity(this);
    }
}
