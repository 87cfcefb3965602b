/*
 * Builds a home dashboard that combines server data, local stored values and a live weather
 * lookup. `init` loads the banner, builds the column grid, the three-tab pager and the patrol
 * list, starts the weather search, and polls the patrol list every 120 seconds. `setUpView` builds
 * the shortcut grid and, one second later, loads the problem counts and the news mark into badges.
 * Badge fields are created on the first response, reused on refreshes and cleared in
 * `onDestroyView`, and `patrolNewsList` is shared in place with its adapter. Counts are also
 * reloaded after any screen opened with request code 200 returns, and `initDate` must run before
 * `setUpView` for its water-quality rows to reach the list.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bumptech.glide.Glide;
import com.jauker.widget.BadgeView;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.DailyBtnsAdapter;
import com.talmevan.hnriverchiefs.adapter.TestAdapter;
import com.talmevan.hnriverchiefs.adapter.WaterQualityinformAdapter;
import com.talmevan.hnriverchiefs.adapter.base.FragmentViewPagerAdapter;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.subscriber.ApiSubscriber;
import com.talmevan.hnriverchiefs.bean.BannerBean;
import com.talmevan.hnriverchiefs.bean.DailyBtnsBean;
import com.talmevan.hnriverchiefs.bean.IndexProblemListBean;
import com.talmevan.hnriverchiefs.bean.IndexProblemNumBean;
import com.talmevan.hnriverchiefs.bean.NewsUnreadNumsBean;
import com.talmevan.hnriverchiefs.bean.WaterInformBean;
import com.talmevan.hnriverchiefs.event.ClickEvent;
import com.talmevan.hnriverchiefs.ui.ProblemAllActivity;
import com.talmevan.hnriverchiefs.ui.ProblemBillActivity;
import com.talmevan.hnriverchiefs.ui.RiverMsgActivity;
import com.talmevan.hnriverchiefs.ui.WaitForToCheckActivity;
import com.talmevan.hnriverchiefs.ui.base.BaseFragment;
import com.talmevan.hnriverchiefs.ui.daily.BannerDetailsActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.ProblemInfoActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.ProblemWaitForAcceptActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.RiverChiefsNameListActivity;
import com.talmevan.hnriverchiefs.ui.daily.news.MyReportFragment;
import com.talmevan.hnriverchiefs.ui.daily.news.RecentNewsFragment;
import com.talmevan.hnriverchiefs.ui.daily.news.RepeatedComplaintsFragment;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.NewsInformationActivity;
import com.talmevan.hnriverchiefs.utils.GridSpacingItemDecoration;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;
import com.talmevan.hnriverchiefs.widget.CustomViewPager;
import com.talmevan.hnriverchiefs.widget.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment whose views are bound by ButterKnife and whose network calls all run on the io
 * scheduler and deliver on the main thread through `ApiSubscriber` listeners.
 */
public class DailyFragment extends BaseFragment  {
    @BindView(R.id.id_stickynavlayout_indicator)
    TabLayout tb_title;
    @BindView(R.id.id_stickynavlayout_viewpager)
    CustomViewPager customViewPager;
    @BindView(R.id.patrol_news_recyclerview)
    RecyclerView patrolNewsRecyclerView;
    @BindView(R.id.special_column_btns_recyclerview)
    RecyclerView specialColumnBtnsRecyclrView;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.index_btns_recyclerview)
    RecyclerView indexBtnsRecyclerview;
    /**
     * Adapter of the shortcut grid, kept in a field once `kjfsBtnsInit` has built it.
     */
    private DailyBtnsAdapter dailyBtnsAdapter;
    @BindView(R.id.iv_water_inform)
    MyListView myListView;
    private TestAdapter patrolNewsAdapter;
    /**
     * Created once in `patrolNewsInit` and handed to `patrolNewsAdapter`; every later refresh
     * mutates this same instance, so it must never be reassigned after the adapter is built.
     */
    private LinkedList<IndexProblemListBean.DataBean> patrolNewsList;
    /**
     * Filled only by `initDate`; `setUpView` passes whatever this holds at that moment to the
     * water-quality adapter.
     */
    private List<WaterInformBean> waterInforms;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.weather)
    TextView weather;

    /*通知数 */
    @BindView(R.id.tv_no_1)
    View tv_no_dsl;
    @BindView(R.id.tv_no_2)
    View tv_no_clz;
    @BindView(R.id.tv_no_4)
    View tv_no_ybj;
    @BindView(R.id.tv_no_5)
    View tv_no_wdjt;

    @BindView(R.id.tv_no_6)
    View tv_no_dfh;
    @BindView(R.id.tv_no_7)
    View tv_no_gzz;

    /**
     * Problem-count badges, null until the first count response with data and set back to null in
     * `onDestroyView`.
     */
    private BadgeView badgeViewForPending;
    private BadgeView badgeViewForInProcess;
    private BadgeView badgeViewForDone;
    private BadgeView badgeViewForMyProblems;
    private BadgeView badgeViewForToCheck;
    private BadgeView badgeView7;

    private BadgeView badgeViewForNews,badgeViewForOtherStone,badgeViewForExprence,badgeViewForNotice,badgeViewForPolicies,badgeViewForRiverchiefKnow,badgeViewForRedBlackList;

    /**
     * Query and search object are built fresh on each `getWeather` call; the search holds the
     * listener that receives the async result.
     */
    private WeatherSearchQuery mquery;
    private WeatherSearch mweathersearch;

    /**
     * Handle of the 120-second polling stream started in `init`, kept so `onDestroyView` can
     * cancel it.
     */
    private Subscription subscribe;

    private int[] imageIds = {R.mipmap.tbbg, R.mipmap.tbbg, R.mipmap.tbbg, R.mipmap.tbbg};

    /**
     * Factory returning a new fragment with no arguments.
     */
    public static DailyFragment getInstanceDailyFragment() {
        return new DailyFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_daily;
    }
    /**
     * Sets up the water list, the user name and the shortcut grid, then schedules the count and
     * news-mark requests.
     */
    @Override
    protected void setUpView() {
        super.setUpView();
        ShowUtils.closePopwindow();
        myListView.setAdapter(new WaterQualityinformAdapter(getActivity(), waterInforms));
        // The name label is overwritten only when the stored value differs from the "null" default
        // given to `SPUtil.get`; otherwise the label keeps whatever the layout sets.
        if (!SPUtil.get("name", "null").equals("null")) {
            personName.setText(SPUtil.get("name", "null").toString());
        }
        kjfsBtnsInit();

        // Counts and the news mark are fetched one second after setup. userId is read inside the Runnable, so it is
        // whatever is stored when the delay ends, not at setup time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String userId = SPUtil.get("userId", "null").toString();
                getProblemNum(userId);
                getNewsUnreadNum(userId);
            }
        }, 1000);
    }

    /**
     * URLs of the banner slides, rebuilt from scratch on every banner response.
     */
    private ArrayList<Object> imageArr;

    /**
     * Requests the banner list, shows each picture URL in the banner, and opens a details screen
     * with that item's news URL on tap.
     */
    private void getBanner() {
        HttpManager
                .getInstance()
                .getBannerPic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(activity, new ApiSubscriber.HttpOnResultListener<BannerBean>() {

                    @Override
                    public void onNext(BannerBean jsonObject) {
                        imageArr = new ArrayList<>();
                        // The URLs are copied in server order, so slide position i and
                        // `getData().get(i)` refer to the same item.
                        for (int i = 0; i < jsonObject.getData().size(); i++) {
                            imageArr.add(jsonObject.getData().get(i).getPicurl());
                        }

                        // Glide loads each slide's URL into its ImageView, center-cropped and
                        // without a fade.
                        class BannerImageAdapter implements BGABanner.Adapter<ImageView, String> {
                            @Override
                            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                Glide.with(activity)
                                        .load(model)
                                        .centerCrop()
                                        .dontAnimate()
                                        .into(itemView);
                            }
                        }
                        // The adapter must be set before `setData` so the slides can be filled as
                        // soon as the data arrives.
                        banner.setAdapter(new BannerImageAdapter());
                        banner.setData(imageArr, Arrays.asList(""));

                        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                            @Override
                            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                                // The click handler captures this response's bean, so a tap on
                                // slide 2 opens the news URL of the third server item.
                                Intent intent = new Intent(activity, BannerDetailsActivity.class);
                                intent.putExtra("url", jsonObject.getData().get(position).getNewsurl());
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onstart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Fetches the patrol list for the given user and replaces the shown rows; it is called on
     * every polling tick.
     */
    private void getProblemList(String userId) {
        HttpManager
                .getInstance()
                .getPatrolNews(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(activity, new ApiSubscriber.HttpOnResultListener<IndexProblemListBean>() {

                    @Override
                    public void onNext(IndexProblemListBean  jsonObject) {
                        // Clearing and refilling the shared LinkedList, instead of assigning a new
                        // one, keeps the adapter's reference valid. An empty response leaves the
                        // list empty, and `notifyDataSetChanged` redraws all rows.
                        patrolNewsList.clear();
                        patrolNewsList.addAll(jsonObject.getData());
                        patrolNewsAdapter.notifyDataSetChanged();
                        // The data is logged only when at least one item came back.
                        if( jsonObject.getData().size() !=0){
                            Log.e("long1", "2 ====== " +  jsonObject.getData().toString());
                            Log.e("long1", "计时" +  patrolNewsList.toString());
                        }

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onstart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Sets five badges from the count response. Each BadgeView is created and attached to its
     * target view only on the first non-null response for that view. Later refreshes from the
     * delayed call, onActivityResult or initDate only change the count. tv_no_gzz gets no badge
     * here.
     */
    public void getProblemNum(String userId) {
        HttpManager
                .getInstance()
                .getProblemNums(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(activity, new ApiSubscriber.HttpOnResultListener<IndexProblemNumBean>() {

                    @Override
                    public void onNext(IndexProblemNumBean jsonObject) {
                        // A response without data leaves every badge at its previous count.
                        if (jsonObject.getData() != null) {
                            jsonObject.getData().toString();
                            // Each badge is made once and pinned to the top right of its target
                            // view at text size 8; later responses reach only `setBadgeCount`.
                            if (badgeViewForPending == null) {
                                badgeViewForPending = new BadgeView(activity);
                                badgeViewForPending.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
                                badgeViewForPending.setTextSize(8);
                                badgeViewForPending.setTargetView (tv_no_dsl);
                            }
                            // Pending count goes on `tv_no_dsl`, the view that opens the type 1
                            // list in `onClick`.
                            badgeViewForPending.setBadgeCount(jsonObject.getData().getPending());

                            if (badgeViewForInProcess == null) {
                                badgeViewForInProcess = new BadgeView(activity);
                                badgeViewForInProcess.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
                                badgeViewForInProcess.setTextSize(8);
                                badgeViewForInProcess.setTargetView(tv_no_clz);
                            }
                            // In-process count goes on `tv_no_clz`, the view that opens the type 2
                            // list.
                            badgeViewForInProcess.setBadgeCount(jsonObject.getData().getInProcess());

                            if (badgeViewForDone == null) {
                                badgeViewForDone = new BadgeView(activity);
                                badgeViewForDone.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
                                badgeViewForDone.setTextSize(8);
                                badgeViewForDone.setTargetView(tv_no_ybj);
                            }
                            // Finished count goes on `tv_no_ybj`, the view that opens the type 3
                            // list.
                            badgeViewForDone.setBadgeCount(jsonObject.getData().getHaveDoen());

                            if (badgeViewForMyProblems == null) {
                                badgeViewForMyProblems = new BadgeView(activity);
                                badgeViewForMyProblems.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
                                badgeViewForMyProblems.setTextSize(8);
                                badgeViewForMyProblems.setTargetView(tv_no_wdjt);
                            }
                            // The user's own problem count goes on `tv_no_wdjt`, which opens
                            // `ProblemAllActivity`.
                            badgeViewForMyProblems.setBadgeCount(jsonObject.getData().getMyProblemNum());

                            if (badgeViewForToCheck == null) {
                                badgeViewForToCheck = new BadgeView(activity);
                                badgeViewForToCheck.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
                                badgeViewForToCheck.setTextSize(8);
                                badgeViewForToCheck.setTargetView(tv_no_dfh);
                            }
                            // The DFH count goes on `tv_no_dfh`, which opens
                            // `WaitForToCheckActivity`.
                            badgeViewForToCheck.setBadgeCount(jsonObject.getData().getDFH());
                        }
                    }
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onstart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Runs the one-time setup that does not depend on the stored user name.
     */
    @Override
    protected void init() {
        super.init();
        // Paired with `unregister` in `onDestroyView`, so each view lifetime has exactly one
        // registration.
        EventBus.getDefault().register(this);
        getBanner();
        specialColumnBtnsRecyclrViewInit();
        viewPagerInit();
        patrolNewsInit();
        getWeather();
        // The first tick fires at once and later ones follow every 120 seconds, at 0, 120 and 240
        // s, on the main thread. Each tick reads the user id again, so a changed stored id takes
        // effect on the next tick. The empty `onError` means a failure in the stream ends polling
        // silently.
        subscribe = Observable.interval(0, 120, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(Long aLong) {

                getProblemList(SPUtil.get("userId", "null").toString());

            }
        });
    }

    /**
     * Starts an asynchronous live-weather search. The result arrives later through the listener
     * and updates only the weather label.
     */
    private void getWeather() {
        mquery = new WeatherSearchQuery("海口", WeatherSearchQuery.WEATHER_TYPE_LIVE);     // 检索参数为城市和天气类型，实时天气为1、天气预报为2
        mweathersearch = new WeatherSearch(activity);
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
                // 1000 is a found result; a failed search brings no result.
                if (rCode != 1000 || localWeatherLiveResult == null || localWeatherLiveResult.getLiveResult() == null) {
                    return;
                }
                // Builds a label such as "28℃ | Cloudy" from a temperature of "28" and a weather
                // text of "Cloudy".
                weather.setText(localWeatherLiveResult.getLiveResult().getTemperature()+"℃"+" | "+localWeatherLiveResult.getLiveResult().getWeather());
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

            }
        });
        // The query must be attached before `searchWeatherAsyn`, which reads it to start the
        // request.
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();
    }

    /**
     * Creates the shared patrol list and attaches it to the RecyclerView through `TestAdapter`.
     */
    private void patrolNewsInit() {
        patrolNewsList = new LinkedList<>();
        // Vertical scrolling is turned off, so this list never takes vertical scroll gestures
        // itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        patrolNewsRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the same LinkedList instance that `getProblemList` refills.
        patrolNewsAdapter = new TestAdapter(activity,patrolNewsList);
        patrolNewsRecyclerView.setAdapter(patrolNewsAdapter);
    }

    ArrayList<Fragment> fragment;

    /**
     * Builds the three news tabs. The fragment list and the title array must stay in the same
     * order and length, since position i in both forms one tab.
     */
    private void viewPagerInit() {
        fragment = new ArrayList<>();
        MyReportFragment myReportFragment = new MyReportFragment();
        fragment.add(myReportFragment);
        RecentNewsFragment recentNewsFragment = new RecentNewsFragment();
        fragment.add(recentNewsFragment);
        RepeatedComplaintsFragment repeatedComplaintsFragment = new RepeatedComplaintsFragment();
        fragment.add(repeatedComplaintsFragment);

        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragment, new String[]{"我的提交", "最新动态",  "重复投诉",});
        customViewPager.setAdapter(fragmentViewPagerAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
        customViewPager.setOffscreenPageLimit(3);
        // The tabs are created from the pager's adapter, which is why the adapter must be set on
        // the pager first.
        tb_title.setupWithViewPager(customViewPager);
    }

    /**
     * Builds the special-column grid with five columns and no vertical scrolling.
     */
    private void specialColumnBtnsRecyclrViewInit() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        specialColumnBtnsRecyclrView.setLayoutManager(gridLayoutManager);
        specialColumnBtnsRecyclrView.addItemDecoration(new GridSpacingItemDecoration(5, 20, false));
        specialColumnBtnsRecyclrView.setItemAnimator(new DefaultItemAnimator());
        // The news button is the only item, so it sits at adapter position 0, where
        // `getNewsUnreadNum` looks for its badge target.
        LinkedList<DailyBtnsBean> btnsList = new LinkedList<>();
        btnsList.add(new DailyBtnsBean(R.mipmap.xwdt, "新闻动态", NewsInformationActivity.class));
        DailyBtnsAdapter dailyBtnsAdapter = new DailyBtnsAdapter(btnsList, this);
        specialColumnBtnsRecyclrView.setAdapter(dailyBtnsAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refEventBus(ClickEvent message) {
        if (message.getMsg().equals("loging_success")) {
        }
    }

    /**
     * Builds the shortcut grid. Its buttons depend on the stored user type.
     */
    private void kjfsBtnsInit() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5) {
            public boolean canScrollVertically() {
                return false;
            }
        };
        indexBtnsRecyclerview.setLayoutManager(gridLayoutManager);
        indexBtnsRecyclerview.addItemDecoration(new GridSpacingItemDecoration(5, 20, false));
        indexBtnsRecyclerview.setItemAnimator(new DefaultItemAnimator());
        LinkedList<DailyBtnsBean> btnsList = new LinkedList<>();

        // For user type "21" the grid holds only the public-affairs button; every other value,
        // including the "null" default, gets three buttons in order: river list, chief list,
        // public affairs.
        if(SPUtil.get("userType","null").equals("21")){
        }else{
            btnsList.add(new DailyBtnsBean(R.mipmap.hdxx, "河湖名录", RiverMsgActivity.class ));
            btnsList.add(new DailyBtnsBean(R.mipmap.hzml, "河长名录" ,   RiverChiefsNameListActivity.class));
        }

        btnsList.add(new DailyBtnsBean(R.mipmap.wtcx, "事务公开", ProblemInfoActivity.class));
        dailyBtnsAdapter = new DailyBtnsAdapter(btnsList, this);
        indexBtnsRecyclerview.setAdapter(dailyBtnsAdapter);
    }

    /**
     * Tears down what `init` started, before the views go away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the polling so no later tick calls `getProblemList` for a destroyed view.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        // init registers again and the badges are made again on the next view.
        EventBus.getDefault().unregister(this);
        badgeViewForPending = badgeViewForInProcess = badgeViewForDone = badgeViewForMyProblems = badgeViewForToCheck = badgeViewForNews = null;
    }

    /**
     * Reloads the counts and builds three fixed water-quality rows into a new list. Because
     * `setUpView` passes the list held at that time to the adapter, these rows are shown only if
     * this runs before `setUpView`. A later call replaces the field and leaves the adapter with
     * its old list.
     */
    public void initDate() {
        String userId = SPUtil.get("userId", "null").toString();
        getProblemNum(userId);
        waterInforms = new ArrayList<WaterInformBean> ();
        WaterInformBean waterInformBean1 = new WaterInformBean();
        waterInformBean1.setArea("南沙区");
        waterInformBean1.setRange(5);
        waterInformBean1.setRiverName("金州涌");
        waterInformBean1.setRangWater("五类");
        waterInformBean1.setRangRiver("重要区河道");

        WaterInformBean waterInformBean2 = new WaterInformBean();
        waterInformBean2.setArea("从化区");
        waterInformBean2.setRange(2);
        waterInformBean2.setRiverName("流溪河从化端");
        waterInformBean2.setRangWater("二类");
        waterInformBean2.setRangRiver("市级");

        WaterInformBean waterInformBean3 = new WaterInformBean();
        waterInformBean3.setArea("花都区");
        waterInformBean3.setRange(3);
        waterInformBean3.setRangRiver("省级");
        waterInformBean3.setRiverName("流溪河从化端");
        waterInformBean3.setRangWater("三类");
           // Rows are added in build order, so the list shows them as 1, 2, 3.
           waterInforms.add(waterInformBean1);
        waterInforms.add(waterInformBean2);
        waterInforms.add(waterInformBean3);
    }
    /**
     * Routes a tap on a count view to its screen. Every screen is opened with request code 200, so
     * returning from any of them triggers a count refresh in `onActivityResult`.
     */
    @OnClick({R.id.tv_no_1, R.id.tv_no_2, R.id.tv_no_4, R.id.tv_no_5, R.id.tv_no_6, R.id.tv_no_7})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_no_1) {
            // `tv_no_1`, `tv_no_2` and `tv_no_4` all open the same activity and differ only in the
            // type (1, 2, 3) and the title. The stored "addvcd" value is passed along, with "null"
            // when nothing is stored.
            Intent intent = new Intent(activity, ProblemWaitForAcceptActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("title", "待受理");
            intent.putExtra("addvcd", SPUtil.get("addvcd","null").toString());
            startActivityForResult(intent, 200);
            // Called right after `startActivityForResult` so the slide animation applies to this
            // transition.
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        } else if (view.getId() == R.id.tv_no_2) {
            Intent intent = new Intent(activity, ProblemWaitForAcceptActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("title", "处理中");
            intent.putExtra("addvcd",SPUtil.get("addvcd","null").toString());
            startActivityForResult(intent, 200);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        } else if (view.getId() == R.id.tv_no_4) {
            Intent intent = new Intent(activity, ProblemWaitForAcceptActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("title", "已办结");
            intent.putExtra("addvcd",SPUtil.get("addvcd","null").toString());
            startActivityForResult(intent, 200);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        } else if (view.getId() == R.id.tv_no_5) {
            // `tv_no_5`, `tv_no_6` and `tv_no_7` open their own activities without extras.
            Intent intent = new Intent(activity, ProblemAllActivity.class);
            startActivityForResult(intent, 200);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        } else if (view.getId() == R.id.tv_no_6) {
            Intent intent = new Intent(activity, WaitForToCheckActivity.class);
            startActivityForResult(intent, 200);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        } else if (view.getId() == R.id.tv_no_7) {
            Intent intent = new Intent(activity, ProblemBillActivity.class);
            startActivityForResult(intent, 200);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from a request-200 screen, including a cancel, reloads the counts for
        // the current stored user.
        if (requestCode == 200) {
            String userId = SPUtil.get("userId", "null").toString();
            getProblemNum(userId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the news badge to "新" when the unread count is above 0 and clears its text otherwise.
     * The badge target is the icon of the first item in the special-column grid.
     */
    private void getNewsUnreadNum(String userId) {
        HttpManager
                .getInstance()
                .getNewsUnreadNums(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(activity, new ApiSubscriber.HttpOnResultListener<NewsUnreadNumsBean>() {

                    @Override
                    public void onNext(NewsUnreadNumsBean jsonObject) {
                        if (jsonObject.getData() != null) {
                            jsonObject.getData().toString();
                            // The badge is attached to the ImageView with id `image` inside the
                            // row at position 0, which is expected to be a LinearLayout.
                            if (badgeViewForNews == null) {
                                badgeViewForNews = new BadgeView(activity);
                                badgeViewForNews.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
                                badgeViewForNews.setTextSize(9);
                                View view = specialColumnBtnsRecyclrView.getLayoutManager().findViewByPosition(0);
                                // If row 0 is not laid out yet, the method returns before setting
                                // any text.
                                if (view == null)
                                    return;
                                ImageView badgeTarget = ((LinearLayout)view).findViewById(R.id.image);
                                badgeViewForNews.setTargetView(badgeTarget);
                            }
                           // A count of 3 and a count of 1 both show the same "新" mark; 0 or a
                           // negative count clears it.
                           if (jsonObject.getData().getXwdtnums() > 0) {
                                badgeViewForNews.setText("新");
                            }else {
                               badgeViewForNews.setText(null);
                            }

                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onstart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
