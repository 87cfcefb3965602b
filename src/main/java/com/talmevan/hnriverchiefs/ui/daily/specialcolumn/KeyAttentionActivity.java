/*
 * Loads notesRiverLength.html under pages/patrol_problem with the stored userId in place of the
 * url it is given, then passes itself to AndroidBug5497Workaround.assistActivity.
 */
package com.talmevan.hnriverchiefs.ui.daily.specialcolumn;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.AndroidBug5497Workaround;
import com.talmevan.hnriverchiefs.utils.SPUtil;

/**
 * ClassName: KeyAttentionActivity
 * Description: 重点关注
 */

public class KeyAttentionActivity extends BaseWebActivity {
    @Override
    public void loadUrl(String url) {
        super.loadUrl(NetUrl.baseUrl + "pages/patrol_problem/notesRiverLength.html?userId=" + SPUtil.get("userId", "null"));
        AndroidBug5497Workaround.assistActivity(this);
    }
}
