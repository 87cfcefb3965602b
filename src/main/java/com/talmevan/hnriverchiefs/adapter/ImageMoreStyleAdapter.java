/*
 * Gives the same add-or-preview image list, using the item_pro_img layout, which adds an img_bg
 * background view shown only behind real photos. The adapter keeps the caller's list itself, so
 * the picker's preselection and the delete icon both read and change that list. The last position
 * is an add cell that launches CustomPhotoPickerIntent in multi-select mode with request code 0,
 * and the hosting Activity must take the result and refresh. Other positions load the photo, open
 * ImageActivity on tap and delete the photo when the badge is tapped.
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
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.customphoto.CustomPhotoPickerIntent;
import com.talmevan.hnriverchiefs.ui.ImageActivity;

import java.util.ArrayList;

public class ImageMoreStyleAdapter extends RecyclerView.Adapter<ImageMoreStyleAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied; getItemCount reports one more than its size for the add
     * cell.
     */
    private ArrayList<String> data = null;

    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView del_image;
        public RelativeLayout content;
        /**
         * Package-private and found by the id img_bg; its visibility is switched per row so only
         * photo cells show it.
         */
        View bg_img;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            del_image = itemView.findViewById(R.id.del_image);
            content = itemView.findViewById(R.id.content);
            bg_img = itemView.findViewById(R.id.img_bg);
        }
    }

    public ImageMoreStyleAdapter(Context context, ArrayList<String> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ImageMoreStyleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建一个View作为一个子项（注意第三个参数必须是false）
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pro_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageMoreStyleAdapter.ViewHolder viewHolder, final int position) {
        //最后一个展示一个可以添加的图标
        if (position == data.size()) {
            // Add cell: both the delete badge and the background are hidden, and the add icon
            // fills the image view.
            viewHolder.del_image.setVisibility(View.GONE);
            viewHolder.bg_img.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.icon_add_image).centerCrop().into(viewHolder.image);
            viewHolder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Needs an Activity context because of the cast below; 9 is the total cap, and
                    // data is passed so paths already chosen show as selected.
                    CustomPhotoPickerIntent intent = new CustomPhotoPickerIntent(context);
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
            // A path containing FileUploadpath is appended to NetUrl.imageBaseUrl; other strings
            // are loaded as given.
            if(image_path.indexOf("FileUploadpath") != -1){
                finalImageUrl = NetUrl.imageBaseUrl + image_path;
            }else{
                finalImageUrl = image_path;
            }
            // Both views must be made visible again because a recycled holder may last have been
            // bound as the add cell with them hidden.
            viewHolder.bg_img.setVisibility(View.VISIBLE);
            viewHolder.del_image.setVisibility(View.VISIBLE);
            // If loading fails, Glide shows the xwdt image instead of leaving the cell empty.
            Glide.with(context).load(finalImageUrl).error(R.mipmap.xwdt).centerCrop().into(viewHolder.image);
            viewHolder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,ImageActivity.class);
                    intent.putExtra("pic_path",finalImageUrl);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        context.startActivity(intent);
                    } else {
                        // From Lollipop on, the tapped view is paired with the transition name
                        // shareAnimTexView for a shared-element launch; older versions use a plain
                        // start.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "shareAnimTexView");
                        context.startActivity(intent, options.toBundle());
                    }
                }
            });
            viewHolder.del_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //  调用Adapter 在任意位置删除数据的方法，更新UI
                    data.remove(position);
                    // Rebinds all rows so the add cell and the remaining photos take their new
                    // positions.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell for the add button.
        return data.size()+1;
    }
}
