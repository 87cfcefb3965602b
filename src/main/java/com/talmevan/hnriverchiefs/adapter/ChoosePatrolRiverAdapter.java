/*
 * Shows each river reach as one row of item_river_choose, labelled with its reach name. Tapping a
 * row looks up the fragment that currently sits in the host activity's R.id.fragments container
 * and checks whether it is a NewPatrolFragment. The adapter only works inside MainActivity,
 * because the click handler casts the adapter's context to that class.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.ChosseRiverBean;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.index.NewPatrolFragment;

import java.util.List;

public class ChoosePatrolRiverAdapter extends BaseQuickAdapter<ChosseRiverBean.DataBean, BaseViewHolder> {
    public ChoosePatrolRiverAdapter(@Nullable List<ChosseRiverBean.DataBean> data) {
        super(R.layout.item_river_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChosseRiverBean.DataBean item) {
        // Each bind overwrites the label, so a recycled row never shows the previous item's name.
        helper.setText(R.id.choose_river,item.getReachName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is the context the adapter was attached with; if it is not a
                // MainActivity this cast throws ClassCastException when the row is tapped.
                MainActivity mainActivity = (MainActivity)mContext;
               FragmentManager framentManager=mainActivity.getSupportFragmentManager();

                // The lookup runs at tap time, so it sees whichever fragment is in the container
                // at that moment.
                Fragment fragment=framentManager.findFragmentById(R.id.fragments);
               if(fragment instanceof NewPatrolFragment){
               }
            }
        });
    }
}
