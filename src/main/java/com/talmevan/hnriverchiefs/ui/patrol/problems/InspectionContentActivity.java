/*
 * Loads the inspection content page from the base URL, ignoring the URL passed in and adding the
 * current time as a parameter.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;

public class InspectionContentActivity extends BaseWebActivity {

    @Override
    public void loadUrl(String mUrl) {
        super.loadUrl(NetUrl.baseUrl + "pages/patrol_problem/inspectionContent.html?time="+System.currentTimeMillis());
    }

}
