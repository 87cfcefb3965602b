/*
 * Shows each village as a row labelled with its name; tapping a row returns the name and
 * office-admin value with the same extra keys and result code 300 as ReportObjectTownAdapter, then
 * finishes the screen, so the caller can handle a town pick and a village pick the same way.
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

public class ReportObjectVillageAdapter extends BaseQuickAdapter<OfficeAdminBean.DataBean.VillageBean, BaseViewHolder> {
    public ReportObjectVillageAdapter(@Nullable List<OfficeAdminBean.DataBean.VillageBean> data) {
        super(R.layout.item_report_obj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeAdminBean.DataBean.VillageBean item) {
        helper.setText(R.id.report_obj,item.getName());
        // The context is cast to Activity on tap, so this adapter only works inside an Activity;
        // any other context makes the click throw ClassCastException.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("reportObj",item.getName());
                intent.putExtra("officeAdmin",item.getOfficeAdmin());
                ((Activity)mContext).setResult(300,intent);
                ((Activity)mContext).finish();
            }
        });
    }
}
