/*
 * Shows an image list built on BaseQuickAdapter, where the add cell is a real last element of the
 * data list rather than an extra count. The constructor appends a placeholder string to the
 * caller's list, so each position below size − 1 is a photo and the last one is the add button.
 * Tapping the add cell copies the list, without that placeholder, into a reused buffer as the
 * picker's preselected paths, then starts the picker with request code 0. Deleting a photo removes
 * it from mData, refreshes the whole adapter and then reports to the registered delImageListener.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.ImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageViewAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Reference to this adapter, used inside the anonymous click listeners to call
     * notifyDataSetChanged.
     */
    ImageViewAdapter imageViewAdapter = this;
    private delImageListener delImageListener;
    /**
     * Reused buffer for the picker's preselected paths, refilled on each add-cell tap.
     */
    private ArrayList imagePathArr;
    public interface delImageListener {
        void onClickDelBtn(int position);
    }

    public void setDelImageListener(delImageListener delImage) {
        this.delImageListener = delImage;
    }

    public ImageViewAdapter(@Nullable List<String> data) {
        super(R.layout.item_image,data);
        // Appends the add-cell placeholder to the caller's list, so data must be non-null and the
        // caller sees one extra entry; two photo paths become three items.
        data.add("image");
        imagePathArr=new ArrayList();
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        final String imageUrl;
        // Computed for every item, the placeholder included, but only photo rows use it.
        if(item.indexOf("FileUploadpath") != -1){
            imageUrl = NetUrl.imageBaseUrl + item;
        }else{
            imageUrl = item;
        }

        // With mData [a, b, image], layout positions 0 and 1 load photos with a delete badge, and
        // position 2 shows the add icon.
        if(helper.getLayoutPosition()<mData.size()-1){
            helper.getView(R.id.del_image).setVisibility(View.VISIBLE);
            Log.e("image", "imageUrl ========== "+mData.toString());
            Glide.with(mContext).load(imageUrl).error(R.mipmap.xwdt).centerCrop().into((ImageView) helper.getView(R.id.image));
        }else{
            helper.getView(R.id.del_image).setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.icon_add_image).centerCrop().into((ImageView) helper.getView(R.id.image));
        }
        Log.e("image", mData.size() + "");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at tap time, so the check uses the row's current
                // place after earlier deletions.
                if(helper.getLayoutPosition()==mData.size()-1){
                    PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); //是否显示拍照
                    intent.setMaxTotal(9); //最多选择照片数量
                    // The selected paths are rebuilt from mData on each click, with the trailing
                    // add cell dropped before they are handed to the picker.
                    imagePathArr.clear();
                    imagePathArr.addAll(mData);
                    imagePathArr.remove(mData.size() - 1);
                    Log.e("image", "imageUrl =====            ===== "+imagePathArr.toString());
                    intent.setSelectedPaths(imagePathArr); //已选中的照片地址， 用于回显选中状态
                    ((Activity) mContext).startActivityForResult(intent, 0);
                }else{
                    Intent intent = new Intent(mContext,ImageActivity.class);
                    intent.putExtra("pic_path",imageUrl);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        mContext.startActivity(intent);
                    } else {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, v, "shareAnimTexView");
                        mContext.startActivity(intent, options.toBundle());
                    }
                }
            }
        });

        helper.getView(R.id.del_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  调用Adapter 在任意位置删除数据的方法，更新UI
                mData.remove(helper.getLayoutPosition());
                imageViewAdapter.notifyDataSetChanged();
                Log.e("image", "imageUrl ========== "+mData.toString());
                // Called after the removal and refresh, so setDelImageListener must have been
                // called before any delete tap.
                delImageListener.onClickDelBtn(helper.getLayoutPosition());
            }
        });
    }
}
