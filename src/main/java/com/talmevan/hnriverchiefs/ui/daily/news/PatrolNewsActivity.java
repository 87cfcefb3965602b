/*
 * Opens a patrol news page: loadUrl discards its argument and loads the "url" extra with
 * "&userId=" and the stored user id appended.
 */
package com.talmevan.hnriverchiefs.ui.daily.news;

import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

public class PatrolNewsActivity extends BaseWebActivity {
    @Override
    public void loadUrl(String url) {
        getIntent().getStringExtra("type");
        getIntent().getStringExtra("id");
        url=getIntent().getStringExtra("url")+"&userId="+SPUtil.get("userId","null");
        super.loadUrl(url);
    }
}
