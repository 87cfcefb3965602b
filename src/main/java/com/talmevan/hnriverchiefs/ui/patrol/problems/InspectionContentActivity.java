package com.talmevan.hnriverchiefs.ui.patrol.problems;

import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;

public class InspectionContentActivity extends BaseWebActivity {

    @Override
    public void loadUrl(String mUrl) {
        String url2 = NetUrl.baseUrl + "pages/patrol_problem/inspectionContent.html?time="+System.currentTimeMillis();
        super.loadUrl(url2);
    }

}
