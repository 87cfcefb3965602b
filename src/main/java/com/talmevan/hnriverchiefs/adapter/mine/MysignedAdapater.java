/*
 * Shows one text cell per string in days, in list order, inflating item_signed with the Context
 * given at construction.
 */
package com.talmevan.hnriverchiefs.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.R;

import java.util.List;

/**
 * The day cells of the sign-in calendar.
 */
public class MysignedAdapater extends RecyclerView.Adapter<MysignedAdapater.Holder> {
    private Context context;
    /**
     * Kept by reference. The cell count is always the list's current size, so the caller notifies
     * the adapter after any change.
     */
    private List<String> days;

    public MysignedAdapater(Context context, List<String> days) {
        this.context = context;
        this.days = days;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_signed, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each bind overwrites the text, so a recycled cell shows the day of its new position.
        holder.day.setText(days.get(position));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView day;

        Holder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.tv_day);
        }
    }
}
