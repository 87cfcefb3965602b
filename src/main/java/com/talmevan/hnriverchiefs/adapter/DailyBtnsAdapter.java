package com.talmevan.hnriverchiefs.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.bean.DailyBtnsBean;
import com.talmevan.hnriverchiefs.event.ClickEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Renders a set of icon-and-label buttons and sends each click on by its label text. Two labels
 * post a ClickEvent on the default EventBus. Then, if the item has an intent class, seven listed
 * labels start that activity through the fragment with request code 200, so the result returns to
 * the fragment. Any other label starts its activity from the adapter context without asking for a
 * result. Both steps are checked on every click, so one button can post an event and also open an
 * activity. Each launched activity receives the label as its "title" extra.
 */
public class DailyBtnsAdapter extends BaseQuickAdapter<DailyBtnsBean, BaseViewHolder> {

    /**
     * Held so that startActivityForResult is called on the fragment, which routes the result to
     * the fragment's own onActivityResult.
     */
    private Fragment mFragment;


    public DailyBtnsAdapter(@Nullable List<DailyBtnsBean> data, Fragment fragment) {
        super(R.layout.item_daily_btns, data);
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DailyBtnsBean item) {
        // The icon is a resource id taken from the bean, and the text is its label.
        helper.setImageResource(R.id.image, item.getResourceId());
        helper.setText(R.id.btns, item.getText());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 综合资讯的点击事件
                 */
                if(item.getText().equals("综合资讯")){
                    // The event string is the only thing subscribers receive, so they must match
                    // on "zonghezixun" and "xunhe" exactly.
                    EventBus.getDefault().post(new ClickEvent("zonghezixun"));
                }else if(item.getText().equals("河长巡河")){
                    EventBus.getDefault().post(new ClickEvent("xunhe"));
                }
                // A button without an intent class does nothing beyond the optional event post.
                if (item.getIntentClass() != null) {

                    if(item.getText().equals("新闻动态")||item.getText().equals("通知公告")||item.getText().equals("经验交流")
                            ||item.getText().equals("他山之石")||item.getText().equals("河长须知")
                            ||item.getText().equals("政策法规")||item.getText().equals("红黑榜")){
                        // The intent's context is the fragment's context; request code 200 is what
                        // the fragment must check when the result comes back.
                        Intent intent = new Intent(mFragment.getContext(), item.getIntentClass());
                        intent.putExtra("title", item.getText());
                        mFragment.startActivityForResult(intent,200);
                    }else {
                        // These labels need no result, so the adapter's own context starts the
                        // activity directly.
                        Intent intent = new Intent(mContext, item.getIntentClass());
                        intent.putExtra("title", item.getText());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
