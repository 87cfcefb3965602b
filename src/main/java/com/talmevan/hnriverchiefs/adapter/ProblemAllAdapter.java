/*
 * Renders problem rows without reading any field of the item. Each row's R.id.ll_wa area opens
 * ProblemDeilActivity after writing 5 into the static SNNApplication.type, the same field that the
 * four ProblemWaitFor adapters set to 1 through 4. No item data goes with the launch.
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

public class ProblemAllAdapter extends BaseQuickAdapter<ProblemWaitForAcceptBean.DataBean, BaseViewHolder> {
    Context context;

    /**
     * The context must be an AppBaseTranslationTitleBarActivity, because the click handler casts
     * it to call doAcitivity.
     */
    public ProblemAllAdapter(@Nullable List<ProblemWaitForAcceptBean.DataBean> data, Context context) {
        super(R.layout.item_problem_all, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemWaitForAcceptBean.DataBean item) {
        helper.setOnClickListener(R.id.ll_wa, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SNNApplication.type =5;
                ((AppBaseTranslationTitleBarActivity)context).doAcitivity(ProblemDeilActivity.class);
            }
        });
    }
}
