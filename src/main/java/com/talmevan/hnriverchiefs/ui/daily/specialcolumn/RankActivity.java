/*
 * Loads integral/rank.html with the stored userId and a time parameter set to
 * System.currentTimeMillis(), so each load asks for a different address; the url argument is
 * ignored.
 */
package com.talmevan.hnriverchiefs.ui.daily.specialcolumn;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.AndroidBug5497Workaround;
import com.talmevan.hnriverchiefs.utils.SPUtil;

/**
 * ClassName: RankActivity
 * Description: 排名榜单
 */

public class RankActivity extends BaseWebActivity {
    @Override
    public void loadUrl(String url) {
        super.loadUrl(NetUrl.baseUrl + "pages/integral/rank.html?userId=" + SPUtil.get("userId", "null") + "&time=" + System.currentTimeMillis());
        AndroidBug5497Workaround.assistActivity(this);
    }
}
