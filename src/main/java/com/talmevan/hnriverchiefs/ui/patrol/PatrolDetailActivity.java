/*
 * Shows a patrol's map above a list of problems. onCreate binds the views with ButterKnife,
 * creates the MapView and takes its AMap, then attaches an adapter over an empty problem list to
 * the RecyclerView; the lifecycle overrides pass each event on to the map.
 */
package com.talmevan.hnriverchiefs.ui.patrol;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.ProblemListAdapter;
import com.talmevan.hnriverchiefs.bean.ProblemBean;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;

import java.util.LinkedList;

public class PatrolDetailActivity extends AppBaseTranslationTitleBarActivity {
    @BindView(R.id.patrol_detail_map)
    MapView patrolDetailMap;
    @BindView(R.id.patrol_problem_recyclerview)
    RecyclerView patrolProblemRecyclerview;

    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_detail);
        ButterKnife.bind(this);
        // The MapView needs the activity's lifecycle forwarded to it. onCreate must come before
        // getMap, and onResume, onPause, onSaveInstanceState and onDestroy are forwarded below.
        patrolDetailMap.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = patrolDetailMap.getMap();
        }

        RecyclerView.LayoutManager layoutManager = new RecyclerView.LayoutManager() {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return null;
            }
        };

        // Starts empty, and nothing in this class adds to it after the adapter is built.
        LinkedList<ProblemBean.DataBean> problemList = new LinkedList<>();

        patrolProblemRecyclerview.setLayoutManager(layoutManager);
        ProblemListAdapter problemListAdapter = new ProblemListAdapter(problemList);
        patrolProblemRecyclerview.setAdapter(problemListAdapter);


    }

    @Override
    protected void onResume() {
        // The map resumes before the activity's own onResume runs, and it pauses before
        // super.onPause.
        patrolDetailMap.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        patrolDetailMap.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super saves its state first, and then the map adds its own state to the same bundle.
        super.onSaveInstanceState(outState);
        patrolDetailMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy tears down the activity.
        patrolDetailMap.onDestroy();
        super.onDestroy();
    }

}
