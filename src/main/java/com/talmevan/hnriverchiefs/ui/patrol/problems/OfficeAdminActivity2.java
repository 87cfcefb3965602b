/*
 * Lets the user pick the office a problem goes to. It fetches the offices for the stored area code
 * and lists their names in four groups: area, town, village and riverchief. Two parallel
 * collections back the list: the adapter holds the names and ids holds the matching officeAdmin
 * values. Tapping a row returns both values at that row's position and closes the screen.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.subscriber.ApiSubscriber;
import com.talmevan.hnriverchiefs.bean.OfficeAdminBean;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks the responsible office: returns result 500 with "id" (officeAdmin) and "name".
 */
public class OfficeAdminActivity2 extends AppBaseTranslationTitleBarActivity {
    /**
     * Parallel to the adapter rows, so ids.get(n) is the officeAdmin of the nth name.
     */
    private final List<String> ids = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        setTitle("提交对象");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One position reads both collections; this works only because add() appends to
                // them together.
                Intent intent = new Intent();
                intent.putExtra("id", ids.get(position));
                intent.putExtra("name", adapter.getItem(position));
                setResult(500, intent);
                finish();
            }
        });
        // Uses the stored addvcd, or the text "null" when none is stored. The request runs on the
        // io scheduler and the result arrives on the main thread, where the adapter can be
        // changed.
        HttpManager.getInstance().getAreaList(SPUtil.get("addvcd", "null").toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<>(this, new ApiSubscriber.HttpOnResultListener<OfficeAdminBean>() {
                    @Override
                    public void onstart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(OfficeAdminBean bean) {
                        OfficeAdminBean.DataBean d = bean.getData();
                        // With no data the earlier rows stay as they were.
                        if (d == null) {
                            return;
                        }
                        // Both are cleared together so a second onNext replaces the rows instead
                        // of appending and stays aligned.
                        ids.clear();
                        adapter.clear();
                        // The call order sets the row order. With one area and two towns, row 0 is
                        // the area, rows 1–2 are the towns and the first village is row 3.
                        add(d.getArea());
                        add(d.getTown());
                        add(d.getVillage());
                        add(d.getRiverchief());
                    }
                }));
    }

    /**
     * A null group is skipped. The wildcard lets a list of any AreaBean subtype go through this
     * same loop.
     */
    private void add(List<? extends OfficeAdminBean.DataBean.AreaBean> offices) {
        if (offices != null) {
            for (OfficeAdminBean.DataBean.AreaBean b : offices) {
                // The id and the name are added in the same step, keeping their indexes equal.
                ids.add(b.getOfficeAdmin());
                adapter.add(b.getName());
            }
        }
    }
}
