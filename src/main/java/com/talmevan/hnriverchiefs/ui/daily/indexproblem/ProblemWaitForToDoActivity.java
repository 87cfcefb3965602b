/*
 * Shows a vertical RecyclerView of problem rows under a fixed title, using the shared
 * activity_problem_wait_for_accept layout. onCreate sets the content view, binds the view with
 * ButterKnife, and attaches a LinearLayoutManager. It then fills a LinkedList with seven
 * references to one newly built DataBean and gives that list to ProblemWaitForToDoAdapter. No
 * network request runs in the shown code.
 */
package com.talmevan.hnriverchiefs.ui.daily.indexproblem;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kevin.wraprecyclerview.WrapRecyclerView;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.ProblemWaitForToDoAdapter;
import com.talmevan.hnriverchiefs.bean.ProblemWaitForAcceptBean;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;

import java.util.LinkedList;

/**
 *
 *待办结
 */

public class ProblemWaitForToDoActivity extends AppBaseTranslationTitleBarActivity {

    /**
     * Set by ButterKnife.bind, which needs setContentView to have run first or the field stays
     * null.
     */
    @BindView(R.id.problem_wait_for_accept_recyclerview)
    RecyclerView problemWaitForAcceptRecyclerview;

    private int pageForRequest;

    private ProblemWaitForToDoAdapter problemAdapter;

    private WrapRecyclerView refreshableView;

    LinkedList<ProblemWaitForAcceptBean.DataBean> problemWaitForAcceptList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_wait_for_accept);
        ButterKnife.bind(this);
        setTitle("待办结");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Without a layout manager, a RecyclerView lays out no items.
        problemWaitForAcceptRecyclerview.setLayoutManager(linearLayoutManager);

        problemWaitForAcceptList = new LinkedList<>();

        ProblemWaitForAcceptBean.DataBean dataBean = new ProblemWaitForAcceptBean.DataBean();
        // The same object is added seven times, so the adapter sees seven rows, and any change to
        // that bean shows in all of them.
        problemWaitForAcceptList.add(dataBean);
        problemWaitForAcceptList.add(dataBean);
        problemWaitForAcceptList.add(dataBean);
        problemWaitForAcceptList.add(dataBean);
        problemWaitForAcceptList.add(dataBean);
        problemWaitForAcceptList.add(dataBean);
        problemWaitForAcceptList.add(dataBean);


        // The adapter keeps the list reference and this activity as its context.
        problemAdapter = new ProblemWaitForToDoAdapter(problemWaitForAcceptList, this);
        problemWaitForAcceptRecyclerview.setAdapter(problemAdapter);

    }

    private void getDataWithPage(int pageNoInit) {
    }


    public void getData() {
    }
}
