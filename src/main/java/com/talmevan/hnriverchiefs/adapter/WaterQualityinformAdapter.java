/*
 * Fills a list view with water-quality rows, one per WaterInformBean. getView inflates item_water
 * only when no recycled view is given, binds its children through WaterMsgHolder, and stores the
 * holder as the view's tag so later reuses skip the lookups; it then writes area, water range,
 * river range and river name, and turns the numeric grade into a roman-numeral label with a
 * matching background.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.WaterInformBean;

import java.util.List;

public class WaterQualityinformAdapter extends BaseAdapter {
    Context context;
    List<WaterInformBean> informBeanList;

    public WaterQualityinformAdapter(Context context, List<WaterInformBean> informBeanList) {
        this.context = context;
        this.informBeanList = informBeanList;
    }

    //提供加载的视图数量
    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing here.
        return informBeanList == null ? 0 : informBeanList.size();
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
        WaterMsgHolder msgHolder = null;
        //convertView用作复用，减少对象的创建
        if (convertView == null) {
            //提供填充器，填充convertView
            convertView = LayoutInflater.from(context).inflate(R.layout.item_water, null);
            msgHolder = new WaterMsgHolder(convertView);
            //填充convertView之后，别忘了设置setTag方法使convertView可以通过getTag方法取到对象
            convertView.setTag(msgHolder);
        } else {
            // Recycled views got their holder tag in the branch above, so this cast holds as long
            // as this adapter is the only source of convertView.
            msgHolder = (WaterMsgHolder) convertView.getTag();
        }
        WaterInformBean informBean = informBeanList.get(position);
        // Every row shows the same fixed river icon, loaded through Glide with this adapter's
        // context.
        Glide.with(context).load(R.mipmap.ic_river).into(msgHolder.img_msg);
        msgHolder.tv_river_area.setText(informBean.getArea());
        msgHolder.tv_water_range.setText(informBean.getRangWater());
        msgHolder.tv_river_range.setText(informBean.getRangRiver());
        msgHolder.tv_river_name.setText(informBean.getRiverName());

        // Grades 1 to 6 each set a label and background, e.g. 3 gives "III" with ic_bg_3 and 6
        // gives "劣v" with ic_bg_iv; any other value changes neither, so a recycled row keeps the
        // label and background of the row it last showed.
        switch (informBean.getRange()){
            case 1:
                msgHolder.tv_range_flag.setText("I");
                msgHolder.tv_range_flag.setBackgroundResource(R.drawable.ic_bg_1);

                break;
            case 2:
                msgHolder.tv_range_flag.setText("II");
                msgHolder.tv_range_flag.setBackgroundResource(R.drawable.ic_bg_2);

                break;
            case 3:
                msgHolder.tv_range_flag.setText("III");
                msgHolder.tv_range_flag.setBackgroundResource(R.drawable.ic_bg_3);

                break;
            case 4:
                msgHolder.tv_range_flag.setText("IV");
                msgHolder.tv_range_flag.setBackgroundResource(R.drawable.ic_bg_4);

                break;
            case 5:
                msgHolder.tv_range_flag.setText("V");
                msgHolder.tv_range_flag.setBackgroundResource(R.drawable.ic_bg_v);

                break;
            case 6:
                msgHolder.tv_range_flag.setText("劣v");
                msgHolder.tv_range_flag.setBackgroundResource(R.drawable.ic_bg_iv);

                break;
        }


        return convertView;
    }

    /**
     * Holds a row's child views so they are looked up once per inflated row; the constructor fills
     * the annotated fields through the matching binding class.
     */
    class WaterMsgHolder {
        @BindView(R.id.tv_river_area)
        TextView tv_river_area;
        @BindView(R.id.tv_river_range)
        TextView tv_river_range;
        @BindView(R.id.tv_water_range)
        TextView tv_water_range;
        @BindView(R.id.img_msg)
        ImageView img_msg;
        @BindView(R.id.tv_river_name)
        TextView tv_river_name;
        @BindView(R.id.tv_range_flag)
        TextView tv_range_flag;

        public WaterMsgHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
