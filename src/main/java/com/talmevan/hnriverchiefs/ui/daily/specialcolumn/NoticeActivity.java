/*
 * Shows noticeAnnouncement.html from pages/patrol_problem for the stored userId, ignoring the url
 * passed to loadUrl and then calling AndroidBug5497Workaround.assistActivity on itself.
 */
package com.talmevan.hnriverchiefs.ui.daily.specialcolumn;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.AndroidBug5497Workaround;
import com.talmevan.hnriverchiefs.utils.SPUtil;

/**
 * ClassName: NoticeActivity
 * Description: 通知通告
 */

public class NoticeActivity extends BaseWebActivity {
    @Override
    public void loadUrl(String url) {
        super.loadUrl(NetUrl.baseUrl + "pages/patrol_problem/noticeAnnouncement.html?userId=" + SPUtil.get("userId", "null"));
        AndroidBug5497Workaround.assistActivity(this);
    }
}
