/*
 * Shows a list built from the area data fetched for the stored area code, and is opened for a
 * result. onCreate gives one LinkedList to OfficeAdminAdapter and then calls getData. The response
 * is delivered on the main thread, where the list is refilled in place and the adapter is
 * notified.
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
import com.talmevan.hnriverchiefs.adapter.OfficeAdminAdapter;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.subscriber.ApiSubscriber;
import com.talmevan.hnriverchiefs.bean.OfficeAdminBean;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import java.util.LinkedList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfficeAdminActivity extends AppBaseTranslationTitleBarActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private LinkedList<OfficeAdminBean.DataBean> officeAdminList;
    private OfficeAdminAdapter officeAdminAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_admin);
        ButterKnife.bind(this);
        setTitle("提交对象");

        // The list must exist before the adapter is built. The adapter receives this exact
        // instance, and onNext later changes its contents rather than replacing it.
        officeAdminList = new LinkedList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        officeAdminAdapter = new OfficeAdminAdapter(officeAdminList);
        recycler.setAdapter(officeAdminAdapter);

        SPUtil.get("addvcd","null").toString();
        // The area code is read from preferences, and with none stored the literal string "null"
        // is passed to getAreaList.
        getData(SPUtil.get("addvcd","null").toString());



    }


    private void getData(String addvcd) {
        // Fetching on an io thread and observing on the main thread keeps the list and adapter
        // changes in onNext on the UI thread.
        HttpManager.getInstance().getAreaList(addvcd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(this, new ApiSubscriber.HttpOnResultListener<OfficeAdminBean>() {

                    @Override
                    public void onstart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OfficeAdminBean jsonObject) {
                        // A response with null data leaves the shown rows unchanged; otherwise the
                        // previous rows are cleared before new ones are added.
                        if(jsonObject.getData()!=null) {
                            jsonObject.getData().getRiverchief();
                            officeAdminList.clear();
                            officeAdminList.add(jsonObject.getData());
                            officeAdminList.add(jsonObject.getData());
                            officeAdminList.add(jsonObject.getData());
                            officeAdminList.add(jsonObject.getData());

                            officeAdminAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }


    /**
     * Must be called with an Activity, and the caller has to match request code 100 in
     * onActivityResult to handle the reply.
     */
    public static void ToOfficeAdminActivity(Activity context) {
        Intent intent = new Intent(context, OfficeAdminActivity.class);
        context.startActivityForResult(intent,100);
    }

}
