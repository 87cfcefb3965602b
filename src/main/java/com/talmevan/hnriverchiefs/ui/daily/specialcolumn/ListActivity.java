/*
 * Replaces the given url with redBlackList.html under pages/patrol_problem, adding the stored
 * userId (default "null"), then hands itself to AndroidBug5497Workaround.
 */
package com.talmevan.hnriverchiefs.ui.daily.specialcolumn;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.AndroidBug5497Workaround;
import com.talmevan.hnriverchiefs.utils.SPUtil;

/**
 * ClassName: ListActivity
 * Description: 红黑榜
 */

public class ListActivity extends BaseWebActivity {
    @Override
    public void loadUrl(String url) {
        super.loadUrl(NetUrl.baseUrl + "pages/patrol_problem/redBlackList.html?userId=" + SPUtil.get("userId", "null"));
        AndroidBug5497Workaround.assistActivity(this);
    }
}
