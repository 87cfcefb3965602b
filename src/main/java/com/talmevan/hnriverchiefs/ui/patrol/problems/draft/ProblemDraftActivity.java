/*
 * Lists the current user's problem drafts from Realm and opens the detail screen for a tapped
 * draft. init binds an adapter over dataBeenList and starts an async query for ProBean rows whose
 * userId equals the stored id, or "null" when none is stored. The query's change listener refills
 * the list each time the query loads or the rows change. Tapping an item starts
 * ProblemDraftDetailActivity with the draft's id and request code 100. The Realm opened in init is
 * closed in onDestroy.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems.draft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.ProblemDraftAdapter;
import com.talmevan.hnriverchiefs.bean.ProBean;
import com.talmevan.hnriverchiefs.db.RealmUtils;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.LinkedList;

public class ProblemDraftActivity extends AppBaseTranslationTitleBarActivity {

    @BindView(R.id.problem_draft_recycle)
    RecyclerView problemDraftRecycle;
    private Activity activity;
    private LinkedList<ProBean> dataBeenList;
    private ProblemDraftAdapter problemDraftAdapter;
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_draft);
        activity = this;
        // init uses the RecyclerView from this layout, so setContentView must run first.
        init();
    }

    private void init() {
        dataBeenList = new LinkedList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        problemDraftRecycle.setLayoutManager(linearLayoutManager);
        problemDraftAdapter = new ProblemDraftAdapter(dataBeenList);
        problemDraftRecycle.setAdapter(problemDraftAdapter);

        mRealm = RealmUtils.getDefaultRealm();
        final RealmResults<ProBean> probelmList = mRealm.where(ProBean.class).equalTo("userId", SPUtil.get("userId", "null").toString()).findAllAsync();
        probelmList.addChangeListener(new RealmChangeListener<RealmResults<ProBean>>() {
            @Override
            public void onChange(RealmResults<ProBean> proBeen) {
                // Clearing first means rows deleted in Realm also leave the list; probelmList is
                // the same results object the listener is called with.
                dataBeenList.clear();
                dataBeenList.addAll(probelmList);
                Log.e("list", "dataBeenList = " + dataBeenList.toString());
                problemDraftAdapter.notifyDataSetChanged();
            }
        });

        problemDraftAdapter.setOnItemClickListener(new ProblemDraftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ProBean itemData, int position) {
                Intent intent = new Intent(activity, ProblemDraftDetailActivity.class);
                intent.putExtra("id", itemData.getId());
                // Started from the activity with request code 100, so the result returns to this
                // activity's onActivityResult.
                activity.startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mRealm is null if onCreate stopped before init opened it.
        if (mRealm != null) {
            mRealm.close();
        }
    }
}
