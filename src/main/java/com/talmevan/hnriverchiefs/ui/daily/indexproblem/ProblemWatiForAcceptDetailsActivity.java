/*
 * Sets up the problem details screen and prepares its image grid. After setContentView and
 * ButterKnife binding, the RecyclerView gets a three-column GridLayoutManager, a
 * GridSpacingItemDecoration and the default item animator. No adapter or data is attached in the
 * shown code.
 */
package com.talmevan.hnriverchiefs.ui.daily.indexproblem;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTitleBarActivity;
import com.talmevan.hnriverchiefs.utils.GridSpacingItemDecoration;

public class ProblemWatiForAcceptDetailsActivity extends AppBaseTitleBarActivity {

    @BindView(R.id.image_recycle)
    RecyclerView imageRecycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_wait_for_accept_details);
        ButterKnife.bind(this);

        // The column count 3 is repeated as the first argument of GridSpacingItemDecoration.
        // Change both together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecycle.setLayoutManager(gridLayoutManager);
        imageRecycle.addItemDecoration(new GridSpacingItemDecoration(3, 70, false));
        imageRecycle.setItemAnimator(new DefaultItemAnimator());


    }
}
