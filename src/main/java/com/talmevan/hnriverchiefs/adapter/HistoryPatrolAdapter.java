/*
 * Lists past patrol records, one row per RowsBean from a LinkedList shared with the caller. Each
 * bind formats the start time twice: as a date for the header and as hours and minutes for the
 * start column. It also maps the numeric patrol type to text through TypeAndStatusUtil and adds
 * "km" and "个" suffixes to the distance and the two problem counts. A missing start or end time
 * shows "无". Tapping a row opens PatrolDetailActivity without any extras. The holder's fields are
 * filled by ButterKnife, which goes through HistoryPatrolAdapter$Myholder_ViewBinding.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.HistoryPatrolBean;
import com.talmevan.hnriverchiefs.ui.patrol.PatrolDetailActivity;
import com.talmevan.hnriverchiefs.utils.TimeFormatUtils;
import com.talmevan.hnriverchiefs.utils.TypeAndStatusUtil;

import java.util.LinkedList;

/**
 * 巡河履历adapter
 */
public class HistoryPatrolAdapter extends RecyclerView.Adapter<HistoryPatrolAdapter.Myholder> {
    /**
     * Kept by reference, so changes the caller makes appear after a notify call; get(position) on
     * a LinkedList walks the list, which costs O(n) per bind.
     */
    private LinkedList<HistoryPatrolBean.DataBean.RowsBean> mItemLists;
    private Context mContext;

    public HistoryPatrolAdapter(Context context, LinkedList<HistoryPatrolBean.DataBean.RowsBean> itemLists) {
        mItemLists = itemLists;
        mContext = context;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with mContext instead of the parent's context, and false for attachToRoot,
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_patrol_history, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        HistoryPatrolBean.DataBean.RowsBean bean = mItemLists.get(position);
        // The header shows only the date part of the start time, for example "2024/03/05".
        holder.patrolTime.setText(TimeFormatUtils.getTime(bean.getStrTm(), "yyyy/MM/dd"));
        String patrolType =bean.getPatrolType();
        // A null or non-numeric patrol type makes parseInt throw NumberFormatException; the
        // exception is printed, and the type text is left unchanged.
        try {
            holder.patrolType.setText(TypeAndStatusUtil.getPatrolType(Integer.parseInt(patrolType)));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        holder.patrolMan.setText(bean.getPatrolMan());
        // Concatenation turns a null distance into "nullkm" rather than throwing.
        holder.patrolDistance.setText(bean.getDistance() + "km");
        // A null start time shows "无" instead of being formatted.
        if (bean.getStrTm() != null) {
            holder.strTm.setText(TimeFormatUtils.getTime(bean.getStrTm(), "HH:mm"));
        } else if (bean.getStrTm() == null) {
            holder.strTm.setText("无");
        }
        if (bean.getEndTm() != null) {
            holder.endTm.setText(TimeFormatUtils.getTime(bean.getEndTm(), "HH:mm"));
        } else if (bean.getEndTm() == null) {
            holder.endTm.setText("无");
        }
        // Both counts get the "个" suffix; znum fills the problem count and wnum fills the solved
        // count.
        holder.problemCount.setText(bean.getZnum() + "个");
        holder.solvedProblemCount.setText(bean.getWnum() + "个");
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the detail screen does not learn which row was
                // tapped.
                Intent intent = new Intent(mContext, PatrolDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Matches the list size exactly; there are no extra header or footer rows.
        return mItemLists.size();
    }

    /**
     * The holder is an inner (non-static) class, so each instance keeps a reference to its
     * adapter.
     */
    class Myholder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.patrol_time)
        TextView patrolTime;
        @BindView(R.id.patrol_type)
        TextView patrolType;
        @BindView(R.id.patrol_man)
        TextView patrolMan;
        @BindView(R.id.patrol_distance)
        TextView patrolDistance;
        @BindView(R.id.str_tm)
        TextView strTm;
        @BindView(R.id.end_tm)
        TextView endTm;
        @BindView(R.id.problem_count)
        TextView problemCount;
        @BindView(R.id.solved_problem_count)
        TextView solvedProblemCount;
        @BindView(R.id.content_view)
        RelativeLayout contentView;

        public Myholder(View itemView) {
            super(itemView);
            // ButterKnife.bind resolves the matching ViewBinding class and fills the annotated
            // fields, so the ids in those annotations must exist in list_item_patrol_history.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
