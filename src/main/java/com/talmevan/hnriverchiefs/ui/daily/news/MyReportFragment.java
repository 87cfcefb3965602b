/*
 * Lists the current user's reports in a vertical RecyclerView. init wires the list, adapter and
 * spacing, then calls getData, which asks HttpManager for the stored user's reports with the
 * argument 3. The request runs on an IO thread and its result is delivered on the main thread. The
 * adapter is built over the fragment's own LinkedList, so each result refills that same list and
 * notifies the adapter rather than replacing it.
 */
package com.talmevan.hnriverchiefs.ui.daily.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.RecentNewsAdapter;
import com.talmevan.hnriverchiefs.adapter.SpaceItemDecoration;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.subscriber.ApiSubscriber;
import com.talmevan.hnriverchiefs.bean.RecentNewsBean;
import com.talmevan.hnriverchiefs.ui.ProblemDeilActivity;
import com.talmevan.hnriverchiefs.ui.base.BaseFragment;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import java.util.LinkedList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyReportFragment extends BaseFragment  {


  @BindView(R.id.recent_news_recyclerview)
  RecyclerView recentNewsRecyclerview;

  /**
   * Shared with recentNewsAdapter from init onward, so it must be changed in place; assigning a
   * new list here would leave the adapter showing the old one.
   */
  private LinkedList<RecentNewsBean.DataBean> dataBeanLinkedList;

  private RecentNewsAdapter recentNewsAdapter;
  @Override
  protected int setLayoutResourceID() {
    return R.layout.fragment_recent_news;
  }

  @Override
  protected void setUpView() {
    super.setUpView();

  }

  @Override
  protected void init() {
    super.init();
    dataBeanLinkedList=new LinkedList<>();
    recentNewsAdapter=new RecentNewsAdapter(dataBeanLinkedList);
    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(activity);
    recentNewsRecyclerview.setLayoutManager(linearLayoutManager);
    // Adds 30 of spacing between items; each call adds another decoration, so running init twice
    // would double the gap.
    recentNewsRecyclerview.addItemDecoration(new SpaceItemDecoration(30));
    recentNewsRecyclerview.setAdapter(recentNewsAdapter);

    // Called last because onNext writes to dataBeanLinkedList and recentNewsAdapter, which are
    // null until the lines above have run.
    getData();
  }
  private void getData() {
    // The stored user id is turned into a String with toString before it is sent, with "null"
    // passed as its fallback.
    HttpManager.getInstance()
        .getMyReport(SPUtil.get("userId","null").toString(),3)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriber(activity, new ApiSubscriber.HttpOnResultListener<RecentNewsBean>() {
          @Override
          public void onstart() {

          }

          @Override
          public void onCompleted() {


          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }

          @Override
          public void onNext(RecentNewsBean jsonObject) {
            // Makes the list visible only once a result arrives, whatever visibility the layout
            // gives it.
            recentNewsRecyclerview.setVisibility(View.VISIBLE);
            // Clearing before addAll replaces the contents, so a repeated getData shows each item
            // once instead of appending duplicates.
            dataBeanLinkedList.clear();
            dataBeanLinkedList.addAll(jsonObject.getData());
            recentNewsAdapter.notifyDataSetChanged();

          }
        }));
  }



  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }



  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  @OnClick()
  public void onClick() {
    doActivity(ProblemDeilActivity.class);
  }
}
