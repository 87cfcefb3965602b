/*
 * Shows saved patrol drafts, each with start and end time, distance, and upload and delete
 * buttons, and passes clicks to one OnClickListener supplied from outside. Each bind stores the
 * row position as a tag on the row and on both buttons, and makes the adapter itself their click
 * listener. onClick reads that tag back and uses the view id to choose the callback. Clicks that
 * arrive before setOnBtnsClick is called are ignored.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.PatrolBean;

import java.text.DecimalFormat;
import java.util.List;

public class PatrolDraftAdapter extends RecyclerView.Adapter<PatrolDraftAdapter.Myholder> implements View.OnClickListener {
    private List<PatrolBean> mItemLists;
    /**
     * Always gives two decimals and at least one integer digit, so 0.05 prints as "0.05" and 12.3
     * prints as "12.30".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##0.00");
    private OnClickListener onBtnsClick = null;


    public PatrolDraftAdapter(List<PatrolBean> mItemLists) {
        this.mItemLists = mItemLists;
    }

    @Override
    public void onClick(View v) {
        if (onBtnsClick != null) {
            switch (v.getId()) {
                case R.id.upload_patrol:
                    onBtnsClick.onUploadPatrolBtnsClick(mItemLists.get((int) v.getTag()), (int) v.getTag());
                    break;
                case R.id.delete_patrol:
                    onBtnsClick.onDeletePatrolBtnsClick(mItemLists.get((int) v.getTag()), (int) v.getTag());
                    break;
                // Only the row itself reaches this branch, because it is the only other view given
                // this listener.
                default:
                    onBtnsClick.onItemClick(mItemLists.get((int) v.getTag()), (int) v.getTag());
            }
        }
    }

    public void setOnBtnsClick(OnClickListener onBtnsClick) {
        this.onBtnsClick = onBtnsClick;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patrol_draft, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {
        PatrolBean data = mItemLists.get(position);
        holder.startTime.setText(data.getStartTime());
        holder.endTime.setText(data.getEndTime());
        // A distance of 1500 becomes 1.5 and shows as "1.50" km. A null distance shows a fixed
        // error text instead of calling floatValue on null.
        if (data.getDistance() != null) {
            // distance is stored in metres, shown in kilometres
            holder.distance.setText("距离：" + decimalFormat.format(data.getDistance().floatValue() / 1000.0F) + "km");
        } else {

            holder.distance.setText("数据异常：无法获取巡河距离");
        }
        // Tags are reset on every bind because a recycled holder would otherwise still carry the
        // position of the row it showed before.
        holder.itemView.setTag(position);
        holder.uploadPatrol.setTag(position);
        holder.deletePatrol.setTag(position);

        holder.itemView.setOnClickListener(this);
        holder.uploadPatrol.setOnClickListener(this);
        holder.deletePatrol.setOnClickListener(this);


    }

    @Override
    public int getItemCount() {
        return mItemLists.size();
    }

    class Myholder extends RecyclerView.ViewHolder {
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.end_time)
        TextView endTime;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.upload_patrol)
        TextView uploadPatrol;
        @BindView(R.id.delete_patrol)
        TextView deletePatrol;

        public Myholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives both the draft and its list position, taken from the clicked view's
     * tag.
     */
    public interface OnClickListener {
        void onUploadPatrolBtnsClick(PatrolBean patrolBean, int pos);

        void onDeletePatrolBtnsClick(PatrolBean patrolBean, int pos);

        void onItemClick(PatrolBean patrolBean, int pos);

    }
}
