/*
 * Binds problem reports into rows. Five text fields come from the item, and a photo is loaded by
 * Glide from NetUrl.imageBaseUrl joined with the item's picture path. One RequestListener is
 * shared by every row and only logs load failures.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.bean.ProblemBean;

import java.util.List;

public class ProblemListAdapter extends BaseQuickAdapter<ProblemBean.DataBean, BaseViewHolder> {

    private RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            Log.e("glide", e.toString());
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Returning false lets Glide put the loaded image into the view as usual.
            return false;
        }
    };

    public ProblemListAdapter(@Nullable List<ProblemBean.DataBean> data) {
        super(R.layout.item_problems, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemBean.DataBean item) {
        helper.setText(R.id.problem_status, item.getState())
                .setText(R.id.problem_addr, item.getPosition())
                .setText(R.id.problem_detail, item.getDescribe())
                .setText(R.id.problem_time, item.getTime())
                .setText(R.id.problem_type, item.getType());


        // This is plain concatenation, so a null picture gives the base URL followed by "null".
        String imagePath = NetUrl.imageBaseUrl + item.getPicture();
        // The placeholder shows while loading and the error drawable shows on failure. Loading
        // into a recycled row's ImageView cancels the earlier request for that view, so an old
        // photo cannot land in a reused row.
        Glide.with(mContext)
                .load(imagePath)
                .error(R.mipmap.bg_header)
                .placeholder(R.drawable.bg_btn_dis)
                .listener(requestListener)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.problem_photo));
        Log.e("http", imagePath);
    }
}
