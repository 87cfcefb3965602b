/*
 * Lists area names for a picking screen. Tapping one returns the name and its officeAdmin value to
 * the previous screen under result code 300 and closes the current screen. OfficeAdminAdapter uses
 * it for its first row.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.OfficeAdminBean;

import java.util.List;

public class ReportObjectAreaAdapter extends BaseQuickAdapter<OfficeAdminBean.DataBean.AreaBean, BaseViewHolder> {

    public ReportObjectAreaAdapter(@Nullable List<OfficeAdminBean.DataBean.AreaBean> data) {
        super(R.layout.item_report_obj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeAdminBean.DataBean.AreaBean item) {
        helper.setText(R.id.report_obj,item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity below, so this list must sit in an activity. The
                // receiver reads the keys "reportObj" and "officeAdmin".
                Intent in = new Intent();
                in.putExtra("reportObj", item.getName());
                in.putExtra("officeAdmin", item.getOfficeAdmin());
                ((Activity) mContext).setResult(300, in);
                ((Activity) mContext).finish();
            }
        });
    }
}
