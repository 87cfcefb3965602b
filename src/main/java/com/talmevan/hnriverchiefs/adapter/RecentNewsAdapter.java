/*
 * Lists recent entries with a description, a date in "MM-dd" form and a position. Tapping a row
 * opens DetailActivity and passes it the whole item plus its problem id as extras.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.RecentNewsBean;
import com.talmevan.hnriverchiefs.ui.daily.news.DetailActivity;
import com.talmevan.hnriverchiefs.utils.TimeFormatUtils;

import java.util.List;

public class RecentNewsAdapter extends BaseQuickAdapter<RecentNewsBean.DataBean, BaseViewHolder> {

    public RecentNewsAdapter(@Nullable List<RecentNewsBean.DataBean> data) {
        super(R.layout.item_recent_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentNewsBean.DataBean item) {
        helper.setText(R.id.title,item.getDescribe())
                .setText(R.id.time, TimeFormatUtils.getTime(item.getTime(),"MM-dd"))
                .setText(R.id.addr,item.getPosition());
        // A new listener is set on every bind, so a recycled row opens the item it shows now
        // rather than the one it showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, DetailActivity.class);
                // putExtra accepts the item itself, so DataBean must be Serializable or
                // Parcelable. The id is also sent on its own as "problemId".
                intent.putExtra("problem",item);
                intent.putExtra("problemId",item.getProblemid());
                mContext.startActivity(intent);
            }
        });
    }
}
