/*
 * Binds each ProBean draft to a row showing time, description, type label and position, and
 * reports row clicks to an optional listener with the bean and its current position. The type is
 * stored as a key and turned into a label through TypeAndStatusUtil's map at bind time.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.ProBean;
import com.talmevan.hnriverchiefs.utils.TypeAndStatusUtil;

import java.util.List;

/**
 * Lists saved problem drafts over the caller's own list (a LinkedList or live RealmResults).
 */
public class ProblemDraftAdapter extends RecyclerView.Adapter<ProblemDraftAdapter.Holder> {
    private List<ProBean> data;
    private OnItemClickListener onItemClickListener;

    public ProblemDraftAdapter(List<ProBean> data) {
        this.data = data;
    }

    /**
     * Can be set or replaced at any time, because the click handler reads this field when the
     * click happens, not when the row was bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_problem_draft, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ProBean bean = data.get(position);
        holder.time.setText(bean.getTime());
        holder.describe.setText(bean.getDescribe());
        // A null type shows empty text instead of looking null up in the map.
        holder.type.setText(bean.getType() == null ? "" : TypeAndStatusUtil.getProblemTpye().get(bean.getType()));
        holder.position.setText(bean.getPosition());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the list can change after binding.
                // NO_POSITION means the row is on its way out, and the click is dropped.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, data.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size from the caller's list on each call, so a live list's current size is
        // what the RecyclerView sees.
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView time, describe, type, position;

        Holder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.draft_time);
            describe = itemView.findViewById(R.id.draft_describe);
            type = itemView.findViewById(R.id.draft_type);
            position = itemView.findViewById(R.id.draft_position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ProBean itemData, int position);
    }
}
