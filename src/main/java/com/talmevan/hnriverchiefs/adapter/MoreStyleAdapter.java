/*
 * Lists patrol records, one row per PatrolMoreStyleBean, showing a time, file and picture counts
 * and a description, with upload and delete buttons. Each ViewHolder binds its views through
 * ButterKnife, stores the bean it last showed, and is the click listener for the upload button,
 * the delete button and the whole row. Clicks go, with that bean, to the one OnItemClick the
 * caller set; if none is set, taps do nothing.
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
import com.talmevan.hnriverchiefs.bean.PatrolMoreStyleBean;

import java.util.List;

/**
 * 多样式列表Adapter
 */

public class MoreStyleAdapter extends RecyclerView.Adapter<MoreStyleAdapter.ViewHolder> {

    /**
     * The caller's list, shown without copying; one row per element.
     */
    private List<PatrolMoreStyleBean> mData;

    public MoreStyleAdapter(List<PatrolMoreStyleBean> data) {
        mData = data;
    }

    private OnItemClick onItemClick = null;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Each callback receives the bean of the tapped row, not its position.
     */
    public interface OnItemClick {
        void onUpLoadClicked(PatrolMoreStyleBean patrolMoreStyleBean);

        void onDeleteClicked(PatrolMoreStyleBean patrolMoreStyleBean);

        void onItemClick(PatrolMoreStyleBean patrolMoreStyleBean);
    }

    @Override
    public MoreStyleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建一个View作为一个子项（注意第三个参数必须是false）
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_more_style, parent, false);
        return new MoreStyleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreStyleAdapter.ViewHolder holder, int position) {
        PatrolMoreStyleBean data = mData.get(position);
        // bindData stores the bean on the holder, so after recycling, clicks report the bean of
        // the row's latest bind.
        holder.bindData(data);
        holder.setPositionOnClicked(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.end_time)
        TextView endTime;
        @BindView(R.id.upload_patrol)
        TextView uploadPatrol;
        @BindView(R.id.delete_patrol)
        TextView deletePatrol;
        @BindView(R.id.distance)
        TextView distance;

        private PatrolMoreStyleBean patrolMoreStyleBean;

        private void bindData(PatrolMoreStyleBean data) {
            // Must come first: the description check below reads the stored field, not the
            // parameter.
            setPatrolMoreStyleBean(data);
            startTime.setText(data.getTm());
            // Joins the file count and picture count into one label, for example 2 files and 5
            // pictures in a single line.
            endTime.setText("文件类：" + data.getFileNums() + "个" + "  " + "图片类：" + data.getPicNums() + "张");
            // A null description leaves only the label, so the word null is never shown.
            if (patrolMoreStyleBean.getDescribe() != null) {
                distance.setText("履职描述：" + patrolMoreStyleBean.getDescribe());
            } else {
                distance.setText("履职描述：");
            }
            uploadPatrol.setOnClickListener(this);
            deletePatrol.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void setPatrolMoreStyleBean(PatrolMoreStyleBean patrolMoreStyleBean) {
            this.patrolMoreStyleBean = patrolMoreStyleBean;
        }

        public void setPositionOnClicked(int positionOnClicked) {
            this.positionOnClicked = positionOnClicked;
        }

        private int positionOnClicked;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            // The callback is chosen by comparing the tapped view with this holder's own upload
            // button, delete button and row view.
            if (onItemClick != null) {
                if (v.equals(uploadPatrol)) {
                    onItemClick.onUpLoadClicked(patrolMoreStyleBean);
                } else if (v.equals(deletePatrol)) {
                    onItemClick.onDeleteClicked(patrolMoreStyleBean);
                } else if (v.equals(itemView)) {
                    onItemClick.onItemClick(patrolMoreStyleBean);
                }
            }
        }
    }
}
