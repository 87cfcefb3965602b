/*
 * Binds each DataBean to a news row with a kind label, description, time, position and user name.
 * The row layout is inflated with the Context given at construction rather than the parent's.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.IndexProblemListBean;

import java.util.List;

/**
 * The latest problems and patrols on the daily board, over the caller's own list.
 */
public class TestAdapter extends RecyclerView.Adapter<TestAdapter.Holder> {
    private Context context;
    /**
     * Held by reference, so the caller must notify the adapter after changing it or the row count
     * goes stale.
     */
    private List<IndexProblemListBean.DataBean> data;

    public TestAdapter(Context context, List<IndexProblemListBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_patrol_news, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        IndexProblemListBean.DataBean bean = data.get(position);
        // "problem".equals accepts a null kind. Kind "problem" gets the first label, and any other
        // value, null included, gets the second.
        holder.kind.setText("problem".equals(bean.getKind()) ? "[问题]" : "[巡河]");
        holder.describe.setText(bean.getDescribe());
        holder.time.setText(bean.getTime());
        holder.position.setText(bean.getPosition());
        holder.user.setText(bean.getUserName());
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it is now; nothing is cached here.
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView kind, describe, time, position, user;

        Holder(View itemView) {
            super(itemView);
            kind = itemView.findViewById(R.id.news_kind);
            describe = itemView.findViewById(R.id.news_describe);
            time = itemView.findViewById(R.id.news_time);
            position = itemView.findViewById(R.id.news_position);
            user = itemView.findViewById(R.id.news_user);
        }
    }
}
