/*
 * Shows picked image paths in a RecyclerView followed by one extra add cell, and lets the user
 * add, preview or remove photos. The adapter keeps the caller's own list, so deletions here and
 * the paths handed to the picker both act on that same list. Tapping the add cell starts a
 * multi-select photo picker with request code 0, and the hosting Activity must handle that result
 * to add the new paths and refresh. Tapping a photo opens ImageActivity with its URL, and the
 * delete icon removes the photo and redraws every row.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.ImageActivity;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    /**
     * Not copied: the caller's list is the backing store, and the item count is always one more
     * than its size.
     */
    private ArrayList<String> data = null;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView del_image;
        public RelativeLayout content;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            del_image = itemView.findViewById(R.id.del_image);
            content = itemView.findViewById(R.id.content);
        }
    }

    public ImageAdapter(Context context, ArrayList<String> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //创建一个View作为一个子项（注意第三个参数必须是false）
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false);
        return new ImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageAdapter.ViewHolder holder, final int position) {
        //最后一个展示一个可以添加的图标
        if (position == data.size()) {
            // A position equal to data.size() is the trailing add cell; with 3 paths, positions
            // 0–2 show photos and position 3 shows the add icon, so the delete badge is hidden
            // here.
            holder.del_image.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.icon_add_image).centerCrop().into(holder.image);
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context is cast to Activity below, so the adapter must be built with an
                    // Activity context; the current list is passed so already chosen photos show
                    // as selected, and 9 caps the total.
                    PhotoPickerIntent intent = new PhotoPickerIntent(context);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); //是否显示拍照
                    intent.setMaxTotal(9); //最多选择照片数量
                    intent.setSelectedPaths(data); //已选中的照片地址， 用于回显选中状态
                    ((Activity) context).startActivityForResult(intent, 0);
                }
            });
        }else{
            String image_path = data.get(position);
            final String finalImageUrl;
            // Paths containing the FileUploadpath marker get NetUrl.imageBaseUrl put in front; any
            // other string is loaded unchanged.
            if(image_path.indexOf("FileUploadpath") != -1){
                 finalImageUrl = NetUrl.imageBaseUrl + image_path;
            }else{
                finalImageUrl = image_path;
            }
            // Set visible again because a recycled holder may last have been bound as the add
            // cell, where the badge was hidden.
            holder.del_image.setVisibility(View.VISIBLE);
            Glide.with(context).load(finalImageUrl).error(R.mipmap.xwdt).centerCrop().into(holder.image);
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,ImageActivity.class);
                    intent.putExtra("pic_path",finalImageUrl);
                    // Before Lollipop the viewer opens without a transition; from Lollipop on, the
                    // tapped cell is animated into ImageActivity under the shared-element name
                    // shareAnimTexView.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        context.startActivity(intent);
                    } else {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "shareAnimTexView");
                        context.startActivity(intent, options.toBundle());
                    }
                }
            });
            holder.del_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //  调用Adapter 在任意位置删除数据的方法，更新UI
                    data.remove(position);
                    // A full refresh rebinds every visible row, so the add cell moves up and each
                    // row's listeners are created again.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the add cell, so an empty list still yields one item.
        return data.size()+1;

    }
}
