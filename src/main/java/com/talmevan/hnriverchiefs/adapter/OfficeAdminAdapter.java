/*
 * Fills a list whose rows are told apart by position rather than by content: the position picks
 * the heading text and which of the item's nested lists is shown. Each bound row gets a vertical
 * list whose adapter is one of the ReportObject adapters, and their clicks send the picked name
 * back to the calling screen.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.OfficeAdminBean;

import java.util.List;

public class OfficeAdminAdapter extends BaseQuickAdapter<OfficeAdminBean.DataBean, BaseViewHolder> {

    public OfficeAdminAdapter(@Nullable List<OfficeAdminBean.DataBean> data) {
        super(R.layout.item_office_admin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeAdminBean.DataBean item) {
        // The row's inner RecyclerView needs a layout manager before it shows anything, so one is
        // attached on every bind.
        RecyclerView recyclerView = helper.getView(R.id.details);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Positions 0 to 3 each pick one list of the item. For example, position 0 shows getArea()
        // and position 3 shows getRiverchief(). Position 4 or later matches no case and keeps
        // whatever title and adapter the recycled row already had.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setText(R.id.title, "市");
                recyclerView.setAdapter(new ReportObjectAreaAdapter(item.getArea()));
                break;
            case 1:
                helper.setText(R.id.title, "区");
                recyclerView.setAdapter(new ReportObjectTownAdapter(item.getTown()));
                break;
            case 2:
                helper.setText(R.id.title, "镇(街)");
                recyclerView.setAdapter(new ReportObjectVillageAdapter(item.getVillage()));
                break;
            case 3:
                helper.setText(R.id.title, "河长");
                recyclerView.setAdapter(new ReportObjectRiverChiefAdapter(item.getRiverchief()));
                break;
        }
    }
}
