/*
 * Opens the statistics page in the base web fragment, building its URL from the stored user id and
 * addvcd.
 */
package com.talmevan.hnriverchiefs.ui.index;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebFragment;
import com.talmevan.hnriverchiefs.utils.SPUtil;

public class StatisticsFragment extends BaseWebFragment {

    public static StatisticsFragment getInstanceStatisticsFragment() {
        return new StatisticsFragment();
    }

    @Override
    public void loadUrl(String url) {
        // The url passed in is ignored. The time parameter makes each built URL differ from the
        // last.
        url = NetUrl.baseUrl + "pages/Statistics/statisticsAll.jsp?userId=" + SPUtil.get("userId", "null") +
                "&addvcd=" + SPUtil.get("addvcd", "null") + "&time=" + System.currentTimeMillis();

        super.loadUrl(url);
    }
}
