/*
 * Feeds a list seven fixed news rows, each with the same image and a hard-coded title and summary
 * chosen by position. The count is always 7, whatever data exists, and getItem and getItemId
 * return no real item or id.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.HistoryPatrolBean;

import java.util.LinkedList;

public class NewBaseAdapter extends BaseAdapter {

    private Context mContext;
    private LinkedList<HistoryPatrolBean.DataBean.RowsBean> mItemLists;

    public NewBaseAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getCount() {
        // Matches the seven branches in getView, so positions 0–6 each get text.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is never reused; with a null root,
        // the layout's root layout_ attributes are not applied from the parent.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_base_news, null);
        ImageView imageView = inflate.findViewById(R.id.img_new);
        Glide.with(mContext).load(R.mipmap.h1).into(imageView);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        String title = "";
        String content ="";
        // A position past 6 would keep the empty title and content set above.
        if(position == 0){
            title = "我市召开农村生活污水治理会议";
            content = "我市召开农村污水治理会议";
        }else if(position==1){
            title = "今年暴雨频繁集中我市召开加强汛期灾害防范工作会议";
            content = "今年暴雨频繁集中我市召开加强汛期灾害防范工作会议";
        }else if(position==2){
            title = "广州市生态文明城市建设试点迎考";
            content = "广州市生态文明城市建设试点迎考，全面完成71项建设任务 25项指标全部达成";
        }else if(position==3){
            title = "市河长办组织召开沙河涌流域全面落实河长制工作动员会";
            content = "市河长办组织召开沙河涌流域全面落实河长制工作动员会";
        }else if(position==4){
            title = "市政协李瑾副主席调研荔湾区、番禺区9条河涌水环境治理工作会议";
            content = "市政协李瑾副主席调研荔湾区、番禺区9条河涌水环境治理工作会议";
        }else if(position ==5){
            title = "市河长办对450名河长进行培训";
            content = "市河长办对450名河长进行培训";
        }else if(position ==6){
            title = "市人大组织调研流溪河流域水环境治理工作";
            content = "市人大组织调研流溪河流域水环境治理工作";
        }
        tv_title.setText(title);
        tv_content.setText(content);

        return inflate;
    }
}
