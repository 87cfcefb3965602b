/*
 * Opens supervise/tabs_bhmc.jsp with the stored userId and addvcd, each defaulting to "null", plus
 * the current time in milliseconds, so every load's address differs; the url argument is unused.
 */
package com.talmevan.hnriverchiefs.ui.daily.specialcolumn;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.AndroidBug5497Workaround;
import com.talmevan.hnriverchiefs.utils.SPUtil;

/**
 * ClassName: WhiteSeaRiverActivity
 */

public class WhiteSeaRiverActivity extends BaseWebActivity {
    @Override
    public void loadUrl(String url) {
        super.loadUrl(NetUrl.baseUrl + "pages/supervise/tabs_bhmc.jsp?userId=" + SPUtil.get("userId", "null") + "&addvcd=" + SPUtil.get("addvcd", "null") + "&time=" + System.currentTimeMillis());
        AndroidBug5497Workaround.assistActivity(this);
    }
}
