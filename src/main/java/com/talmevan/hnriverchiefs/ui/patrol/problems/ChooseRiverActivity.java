/*
 * Shows a vertical list of rivers fetched for the stored user id, and is opened for a result.
 * onCreate hands one LinkedList to ChooseRiverAdapter before calling getData. The network callback
 * then refills that same list on the main thread and tells the adapter to redraw.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.ChooseRiverAdapter;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.subscriber.ApiSubscriber;
import com.talmevan.hnriverchiefs.bean.ChosseRiverBean;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import java.util.LinkedList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseRiverActivity extends AppBaseTranslationTitleBarActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private LinkedList<ChosseRiverBean.DataBean> riverChooseList;
    private ChooseRiverAdapter chooseRiverAdapter;

    /**
     * Starts the picker with request code 400, which the calling activity's onActivityResult has
     * to match to recognise this screen's reply.
     */
    public static void ToChooseRiverActivity(Activity context) {
        Intent intent = new Intent(context, ChooseRiverActivity.class);
        context.startActivityForResult(intent,400);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_river);
        ButterKnife.bind(this);
        setTitle("选择河道");
        riverChooseList = new LinkedList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter has to exist before getData runs, because the response callback writes into
        // riverChooseList and notifies this adapter.
        chooseRiverAdapter = new ChooseRiverAdapter(riverChooseList);
        recycler.setAdapter(chooseRiverAdapter);
        // The user id is read from preferences, and when none is saved the literal string "null"
        // is sent to the server.
        getData(SPUtil.get("userId","null").toString());

    }





    private void getData(String userId) {

        // The request runs on an io thread and results arrive on the main thread, which onNext
        // needs because it changes the list backing the RecyclerView.
        HttpManager.getInstance().getRiverList(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(this, new ApiSubscriber.HttpOnResultListener<ChosseRiverBean>() {

                    @Override
                    public void onstart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ChosseRiverBean jsonObject) {
                        // A response with null data leaves the current rows as they are; otherwise
                        // the old rows are cleared first, so repeated responses do not stack up.
                        if(jsonObject.getData()!=null) {
                            riverChooseList.clear();
                            riverChooseList.addAll(jsonObject.getData());
                            chooseRiverAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

}
