/*
 * Lists past patrol records in a pull-to-refresh recycler that can be pulled in both directions. A
 * pull-down calls getDataWithPage(1), which clears the list and restarts the page counter. A
 * pull-up passes pageForRequest, and its rows are appended. Each reply, empty or not, advances
 * pageForRequest and stops the indicator. A delayed setRefreshing shortly after creation puts the
 * view into its refreshing state for the first load.
 */
package com.talmevan.hnriverchiefs.ui.patrol;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;
import com.kevin.wraprecyclerview.WrapRecyclerView;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.HistoryPatrolAdapter;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.subscriber.ApiSubscriber;
import com.talmevan.hnriverchiefs.bean.HistoryPatrolBean;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;

import java.util.LinkedList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryPatrolActivity extends AppBaseTranslationTitleBarActivity {

    @BindView(R.id.history_patrol_recycler)
    UltimateRecyclerView historyPatrolRecycler;


    /**
     * The inner list view of the pull-to-refresh wrapper; it holds the layout manager and the
     * adapter.
     */
    private WrapRecyclerView  refreshableView;
    /**
     * The same list object is given to the adapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private LinkedList<HistoryPatrolBean.DataBean.RowsBean> historyPatrolList;
    private HistoryPatrolAdapter historyPatrolAdapter;
    /**
     * The page number the next pull-up passes; it starts at 1 and becomes 2 after a first-page
     * reply.
     */
    private int pageForRequest = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_history_patrol);
        refreshableView = historyPatrolRecycler.getRefreshableView();
        historyPatrolList = new LinkedList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        refreshableView.setLayoutManager(linearLayoutManager);

        // BOTH turns on pulling down and pulling up, which map to the two methods of the listener
        // below.
        historyPatrolRecycler.setMode(PullToRefreshBase.Mode.BOTH);

        historyPatrolAdapter = new HistoryPatrolAdapter(this, historyPatrolList);
        refreshableView.setAdapter(historyPatrolAdapter);

        historyPatrolRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<WrapRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WrapRecyclerView> refreshView) {
                getDataWithPage(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WrapRecyclerView> refreshView) {
                getDataWithPage(pageForRequest);
            }
        });

        // Waits 300 ms before entering the refreshing state; no other call in this class starts a
        // load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                historyPatrolRecycler.setRefreshing();
            }
        }, 300);


    }


    private void getDataWithPage(int page) {
        // The call runs on the io scheduler and delivers its result on the main thread, where the
        // list and the adapter can be changed.
        HttpManager.getInstance().getPatrolHistroy().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(this, new ApiSubscriber.HttpOnResultListener<HistoryPatrolBean>() {
                    @Override
                    public void onNext(HistoryPatrolBean jsonObject) {
                        // For example, a pull-down clears the list and sets pageForRequest to 1,
                        // and the increment below makes it 2; a later pull-up passes 2 and leaves
                        // it at 3.
                        if (page == 1) {
                            historyPatrolList.clear();
                            historyPatrolAdapter.notifyDataSetChanged();
                            pageForRequest = 1;
                        }
                        pageForRequest ++;
                        // An empty page appends nothing, but pageForRequest has already moved on
                        // to the next number.
                        if (jsonObject.getData().getRows().size() != 0) {
                            historyPatrolList.addAll(jsonObject.getData().getRows());
                            historyPatrolAdapter.notifyDataSetChanged();
                        }
                        // Stops the indicator whichever direction started the request.
                        historyPatrolRecycler.onRefreshComplete();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onstart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // ApiSubscriber shows the error; the indicator stops so the user can pull
                        // again.
                        super.onError(e);
                        historyPatrolRecycler.onRefreshComplete();
                    }

                }));
    }

}
