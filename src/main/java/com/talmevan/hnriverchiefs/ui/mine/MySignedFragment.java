/*
 * Shows the numbers 1 to 31 in a grid seven columns wide. setUpView sets a vertical
 * GridLayoutManager that does not scroll on rl_data, fills mlist through initData, and then hands
 * the list to MysignedAdapater.
 */
package com.talmevan.hnriverchiefs.ui.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.mine.MysignedAdapater;
import com.talmevan.hnriverchiefs.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MySignedFragment extends BaseFragment {

    @BindView(R.id.rl_data)
    RecyclerView rl_data;
    private GridLayoutManager gridLayoutManager;
    private MysignedAdapater mysignedAdapater;
    /**
     * Filled in setUpView; the list is created once per fragment instance, so a second setUpView
     * on the same instance would append another 31 entries.
     */
    List<String> mlist = new ArrayList<>();

    public static MySignedFragment getinstanceMysignedFragment(){
        return new MySignedFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.inclule_signed_my;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // The grid never scrolls vertically, so all of its rows must fit on screen: 31 items at 7
        // per row make 4 full rows plus a row of 3, which is 5 rows.
        gridLayoutManager = new GridLayoutManager(getActivity(), 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };


        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_data.setLayoutManager(gridLayoutManager);
        // Runs before the adapter is built, so the list already holds all 31 entries when it is
        // handed over.
        initData();
        mysignedAdapater = new MysignedAdapater(getActivity(), mlist);
        rl_data.setAdapter(mysignedAdapater);
    }

    public void initData() {
        // i runs from 0 to 30 and the stored text is i + 1, which gives the numbers 1 to 31.
        for (int i = 0; i < 31; i++) {
            mlist.add("" + (i + 1));
        }
    }
}
