/*
 * Renders problem rows with item_problem_wait_for_del, ignoring the item's data. A tap on
 * R.id.ll_wa stores 2 in the static SNNApplication.type and then starts ProblemDeilActivity
 * through the host activity. This value is shared with the other problem adapters, which store 1,
 * 3, 4 or 5.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.app.SNNApplication;
import com.talmevan.hnriverchiefs.bean.ProblemWaitForAcceptBean;
import com.talmevan.hnriverchiefs.ui.ProblemDeilActivity;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;

import java.util.List;

public class ProblemWaitForDelAdapter extends BaseQuickAdapter<ProblemWaitForAcceptBean.DataBean, BaseViewHolder> {
    Context context;
    /**
     * The click handler casts this context to AppBaseTranslationTitleBarActivity, so the adapter
     * must be built with such an activity.
     */
    public ProblemWaitForDelAdapter(@Nullable List<ProblemWaitForAcceptBean.DataBean> data, Context context) {
        super(R.layout.item_problem_wait_for_del, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemWaitForAcceptBean.DataBean item) {
        helper.setOnClickListener(R.id.ll_wa, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SNNApplication.type = 2;
                ((AppBaseTranslationTitleBarActivity)context).doAcitivity(ProblemDeilActivity.class);
            }
        });
    }
}
