/*
 * Lists the current user's patrol problem drafts from Realm, matched on the "userId" value held in
 * SPUtil, or the string "null" when none is stored. The query runs asynchronously, and its change
 * listener refreshes the adapter whenever the results load or the stored drafts change. Tapping a
 * draft opens the detail screen with its id, and drafts edited or deleted there show up here
 * through that listener. The Realm opened in init is closed in onDestroy.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems.draft;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.ProblemDraftAdapter;
import com.talmevan.hnriverchiefs.bean.ProBean;
import com.talmevan.hnriverchiefs.db.RealmUtils;
import com.talmevan.hnriverchiefs.ui.base.BaseFragment;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.LinkedList;

/**
 * 巡查问题草稿箱的主框架的界面
 */

public class ProblemDraftFragment extends BaseFragment {

    @BindView(R.id.problem_draft_recycle)
    RecyclerView problemDraftRecycle;

    private LinkedList<ProBean> dataBeenList;

    private Realm mRealm;

    private ProblemDraftAdapter problemDraftAdapter;


    public static ProblemDraftFragment getInstance() {
        return new ProblemDraftFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_problem_draft;
    }

    @Override
    protected void init() {
        super.init();

        dataBeenList = new LinkedList<>();
        mRealm = RealmUtils.getDefaultRealm();// 打开数据库

        // findAllAsync returns results that start empty and fill in later; the change listener
        // below redraws the list when they arrive.
        final RealmResults<ProBean> probelmList = mRealm.where(ProBean.class).equalTo("userId", SPUtil.get("userId", "null").toString()).findAllAsync();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        problemDraftRecycle.setLayoutManager(linearLayoutManager);
        problemDraftAdapter = new ProblemDraftAdapter(probelmList);
        problemDraftRecycle.setAdapter(problemDraftAdapter);

        probelmList.addChangeListener(new RealmChangeListener<RealmResults<ProBean>>() {
            @Override
            public void onChange(RealmResults<ProBean> proBeen) {
                problemDraftAdapter.notifyDataSetChanged();
            }
        });
        problemDraftAdapter.setOnItemClickListener(new ProblemDraftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ProBean itemData, int position) {
                Intent intent = new Intent(activity, ProblemDraftDetailActivity.class);
                intent.putExtra("id", itemData.getId());
                // The request code is not acted on here; list changes arrive through the Realm
                // listener instead.
                startActivityForResult(intent,100);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRealm != null) {
            // Closes the Realm that the async results and their listener depend on.
            mRealm.close();
        }
    }
}
