/*
 * Connects DailyFragment's fields to views in its inflated layout and sends clicks on six of them
 * to the fragment's onClick through DebouncingOnClickListener. The constructor does all lookups
 * and wiring. unbind reverses this: it nulls the fragment's fields, detaches the six listeners
 * through views kept here and drops target, so it must run once after construction; a second call
 * throws IllegalStateException.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.widget.CustomViewPager;
import com.talmevan.hnriverchiefs.widget.MyListView;

/**
 * T lets the same binding serve DailyFragment or a subclass, since every field is written through
 * target.
 */
public class DailyFragment_ViewBinding<T extends DailyFragment> implements Unbinder {
  /**
   * The fragment being bound; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these six holds a clickable view, so unbind can remove its listener after the matching
   * fragment field is already null.
   */
  private View tvNoDslView;

  private View tvNoClzView;

  private View tvNoYbjView;

  private View tvNoWdjtView;

  private View tvNoDfhView;

  private View tvNoGzzView;

  @UiThread
  public DailyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Views bound by type only: each lookup throws if the id is missing from source, and none gets
    // a listener.
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.weather = Utils.findRequiredViewAsType(source, R.id.weather, "field 'weather'", TextView.class);
    target.indexBtnsRecyclerview = Utils.findRequiredViewAsType(source, R.id.index_btns_recyclerview, "field 'indexBtnsRecyclerview'", RecyclerView.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.iv_water_inform, "field 'myListView'", MyListView.class);
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'tb_title'", TabLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'customViewPager'", CustomViewPager.class);
    target.specialColumnBtnsRecyclrView = Utils.findRequiredViewAsType(source, R.id.special_column_btns_recyclerview, "field 'specialColumnBtnsRecyclrView'", RecyclerView.class);
    target.patrolNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.patrol_news_recyclerview, "field 'patrolNewsRecyclerView'", RecyclerView.class);
    // Each clickable view is stored both in the fragment field and in this binding, and all six
    // pass their clicks to the fragment's one onClick, which receives the clicked view.
    View view = Utils.findRequiredView(source, R.id.tv_no_1, "field 'tv_no_dsl' and method 'onClick'");
    target.tv_no_dsl = view;
    tvNoDslView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The same pattern repeats for tv_no_2, tv_no_4, tv_no_5, tv_no_6 and tv_no_7, each with its
    // own stored view.
    view = Utils.findRequiredView(source, R.id.tv_no_2, "field 'tv_no_clz' and method 'onClick'");
    target.tv_no_clz = view;
    tvNoClzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_4, "field 'tv_no_ybj' and method 'onClick'");
    target.tv_no_ybj = view;
    tvNoYbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_5, "field 'tv_no_wdjt' and method 'onClick'");
    target.tv_no_wdjt = view;
    tvNoWdjtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_6, "field 'tv_no_dfh' and method 'onClick'");
    target.tv_no_dfh = view;
    tvNoDfhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_7, "field 'tv_no_gzz' and method 'onClick'");
    target.tv_no_gzz = view;
    tvNoGzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The banner is bound last and, like the first nine fields, gets no click listener.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the fragment holds no view from this layout
    // after unbind.
    target.personName = null;
    target.addr = null;
    target.weather = null;
    target.indexBtnsRecyclerview = null;
    target.myListView = null;
    target.tb_title = null;
    target.customViewPager = null;
    target.specialColumnBtnsRecyclrView = null;
    target.patrolNewsRecyclerView = null;
    target.tv_no_dsl = null;
    target.tv_no_clz = null;
    target.tv_no_ybj = null;
    target.tv_no_wdjt = null;
    target.tv_no_dfh = null;
    target.tv_no_gzz = null;
    target.banner = null;

    // Listeners are removed through the views kept here because the fragment's matching fields
    // were just set to null.
    tvNoDslView.setOnClickListener(null);
    tvNoDslView = null;
    tvNoClzView.setOnClickListener(null);
    tvNoClzView = null;
    tvNoYbjView.setOnClickListener(null);
    tvNoYbjView = null;
    tvNoWdjtView.setOnClickListener(null);
    tvNoWdjtView = null;
    tvNoDfhView.setOnClickListener(null);
    tvNoDfhView = null;
    tvNoGzzView.setOnClickListener(null);
    tvNoGzzView = null;

    // Clearing target marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
