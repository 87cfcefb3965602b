/*
 * Lists river reaches so the user can pick one. Tapping a row hands the reach's id and name back
 * to the activity that started this screen, using result code 400, and then closes the screen.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.ChosseRiverBean;

import java.util.List;

public class ChooseRiverAdapter extends BaseQuickAdapter<ChosseRiverBean.DataBean, BaseViewHolder> {
    public ChooseRiverAdapter(@Nullable List<ChosseRiverBean.DataBean> data) {
        super(R.layout.item_river_choose, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final ChosseRiverBean.DataBean item) {
        // Rows are recycled, so the name is set on every bind.
        helper.setText(R.id.choose_river,item.getReachName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bare Intent is used only to carry the extras back through setResult.
                Intent intent=new Intent();
                // The receiver must read these exact keys, "riverId" and "riverNmae", spelled as
                // written here.
                intent.putExtra("riverId",item.getId());
                intent.putExtra("riverNmae",item.getReachName());
                ((Activity)mContext).setResult(400,intent);
                ((Activity)mContext).finish();
            }
        });
    }
}
