/*
 * Shows the chosen document paths as tiles, followed by one extra "add" tile, so the count is
 * always the list size plus one. Tapping the add tile opens SelectFileActivity with the current
 * paths and request code 205, which the host activity must handle. A file tile picks an icon by
 * extension substring and shows the file name up to its first dot. Tapping a file tile opens it
 * through OpenFileUtils. Its delete icon removes the path from the list and rebinds every row. The
 * list is the caller's own reference, so deletions here change the caller's data too.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.ui.SelectFileActivity;
import com.talmevan.hnriverchiefs.utils.OpenFileUtils;

import java.io.File;
import java.util.ArrayList;

public class FileTypeMoreStyleAdapter extends RecyclerView.Adapter<FileTypeMoreStyleAdapter.ViewHolder> {
    /**
     * Stored by reference in the constructor; removals in the delete handler change the caller's
     * list.
     */
    private ArrayList<String> data = null;
    private Context context;

    /**
     * Caches the four views of item_pro_file once per holder so binding does not search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public ImageView del_image;
        public RelativeLayout content;
        TextView tv_file_name;

        public ViewHolder(View view){
            super(view);
            image = view.findViewById(R.id.image);
            del_image = view.findViewById(R.id.del_image);
            content = view.findViewById(R.id.content);
            tv_file_name = view.findViewById(R.id.tv_file_name);
        }
    }

    /**
     * context must be an Activity, since the add tile casts it to start SelectFileActivity.
     */
    public FileTypeMoreStyleAdapter(Context context, ArrayList<String> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public FileTypeMoreStyleAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pro_file, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FileTypeMoreStyleAdapter.ViewHolder viewHolder, final int position){
        // the last position is the "add file" button
        if (position == data.size()) {
            // Holders are recycled, so the add tile must hide the delete icon and clear any
            // leftover file name.
            viewHolder.del_image.setVisibility(View.GONE);
            viewHolder.tv_file_name.setText("");
            Glide.with(context)
                    .load(R.mipmap.icon_add_image)
                    .centerCrop()
                    .into(viewHolder.image);
            viewHolder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = (Activity) context;
                    Intent intent = new Intent(activity, SelectFileActivity.class);
                    // The current path list goes along as "data", so the picker can see what is
                    // already chosen.
                    intent.putStringArrayListExtra("data", data);
                    activity.startActivityForResult(intent, 205);
                }
            });
        } else {
            final String path = data.get(position);
            // Matching is by substring, not by suffix: "a.docx" already contains ".doc", and
            // "/x/b.xlsx" picks the Excel icon through ".xls".
            if (path.contains(".doc") || path.contains(".docx")) {
                viewHolder.image.setImageResource(R.mipmap.icon_word);
            } else if (path.contains(".xls") || path.contains(".xlsx")) {
                viewHolder.image.setImageResource(R.mipmap.icon_excel);
            } else if (path.contains(".pdf")){
                viewHolder.image.setImageResource(R.mipmap.icon_pdf);
            }

            final File file = new File(path);
            // The displayed name stops at the first dot, so "report.v2.pdf" shows "report"; a name
            // with no dot makes indexOf return -1, and substring(0, -1) throws.
            viewHolder.tv_file_name.setText(file.getName().substring(0, file.getName().indexOf(".")));

            viewHolder.del_image.setVisibility(View.VISIBLE);
            viewHolder.content.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // The checks run in a fixed order: ".doc" first, then ".pdf", then "xls",
                    // which has no dot, and that order decides which viewer opens the file.
                    if (path.contains(".doc")) {
                        OpenFileUtils.startOpenWordFile(path, context);
                    } else if (path.contains(".pdf")) {
                        OpenFileUtils.startOpenpdfFile(path, context);
                    } else if (path.contains("xls")) {
                        OpenFileUtils.startOpenExcelFile(path, context);
                    }
                }
            });
            viewHolder.del_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // position was captured when this row was bound; notifyDataSetChanged then
                    // rebinds every row, so the captured positions and the trailing add tile stay
                    // in step with the shortened list.
                    data.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount(){
        // The extra slot is the add tile: an empty list still yields one item, at position 0,
        // which is the add tile.
        return data.size() + 1;
    }
}
