/*
 * Inflates R.layout.item_mine_msg and adds nothing to the base class's setUpView and init, so it
 * shows that layout with no data bound.
 */
package com.talmevan.hnriverchiefs.ui.daily.news;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.ui.base.BaseFragment;

public class RepeatedComplaintsFragment extends BaseFragment{
    @Override
    protected int setLayoutResourceID() {
        return R.layout.item_mine_msg;
    }

    @Override
    protected void setUpView() {
        super.setUpView();

    }

    @Override
    protected void init() {
        super.init();


    }
}
