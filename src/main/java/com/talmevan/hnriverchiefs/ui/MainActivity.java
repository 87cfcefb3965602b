/*
 * Hosts the app's bottom-tab screen, where a RadioGroup switches among five fragments in one
 * container by hiding the current one and showing or adding the next. On a launch without a "type"
 * extra it logs in again with stored credentials, or sends the user to the login screen if any are
 * missing. It also runs a splash countdown through the ICutDownTime callbacks, prompts for GPS,
 * needs a double back press to exit, and starts or stops WarnService while a patrol is running.
 * currentFragment is the shared state that every tab switch reads and then replaces.
 */
package com.talmevan.hnriverchiefs.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jauker.widget.BadgeView;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.subscriber.ApiSubscriber;
import com.talmevan.hnriverchiefs.bean.LoginBean;
import com.talmevan.hnriverchiefs.call.ICutDownTime;
import com.talmevan.hnriverchiefs.event.ClickEvent;
import com.talmevan.hnriverchiefs.service.WarnService;
import com.talmevan.hnriverchiefs.ui.base.BaseActivity;
import com.talmevan.hnriverchiefs.ui.index.DailyFragment;
import com.talmevan.hnriverchiefs.ui.index.MineFragment;
import com.talmevan.hnriverchiefs.ui.index.NewPatrolFragment;
import com.talmevan.hnriverchiefs.ui.index.StatisticsFragment;
import com.talmevan.hnriverchiefs.ui.index.UserFragment;
import com.talmevan.hnriverchiefs.ui.login.LoginActivity;
import com.talmevan.hnriverchiefs.utils.AlertUtils;
import com.talmevan.hnriverchiefs.utils.AppManager;
import com.talmevan.hnriverchiefs.utils.CheckVersionUtlils;
import com.talmevan.hnriverchiefs.utils.DeviceMsgUtils;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.SpashTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ICutDownTime {
    @BindView(R.id.index_rg)
    RadioGroup index_rg;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_spash)
    View rl_spash;
    @BindView(R.id.rb_statics)
    RadioButton rb_statics;
    @BindView(R.id.rb_patrol)
    RadioButton rb_patrol;
    @BindView(R.id.rb_daily)
    RadioButton rb_daily;
    @BindView(R.id.rb_user)
    RadioButton rb_user;
    @BindView(R.id.rb_bag)
    View rb_bag;
    /**
     * Checked by onKeyDown, startService and stopServoce to see whether a patrol is active.
     */
    public NewPatrolFragment newPatrolFragment;
    /**
     * The fragment now visible in R.id.fragments; swithFragment hides it on the next switch.
     */
    private Fragment currentFragment;
    private MineFragment instanceMineFragment;
    private StatisticsFragment instanceStatisticsFragment;
    private DailyFragment instanceDailyFragment;
    /**
     * Created directly here, while the other four tab fragments come from their classes'
     * getInstance methods in onCreate.
     */
    private UserFragment userFragment = new UserFragment();
    /**
     * Set through switchFrament and consumed once by onResume, which then checks the user tab.
     */
    private boolean isSwitchUserFrahment = false;
    private Activity activity;
    private SpashTimeUtils spashTimeUtils;
    private BadgeView badgeView;
    private AlertUtils alertUtils;
    /**
     * Time of the last back press that showed the exit hint; 0 means no hint yet, so the first
     * press always shows it.
     */
    private long firstTime = 0;
    private Intent intentService;
    /**
     * The launch extra "type"; -5 means the extra was absent.
     */
    int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registration happens before the task-root check, so the unregister in onDestroy also
        // matches when this instance finishes straight away.
        EventBus.getDefault().register(this);

        // If this activity is not the root of its task, it closes at once instead of becoming a
        // second main screen.
        if (!this.isTaskRoot()) {
            finish();
        } else {
            type = getIntent().getIntExtra("type", -5);
            activity = this;
            // Posting waits until layout has run, so rb_user already has its measured size; the
            // badge holder gets rb_user's width and a height 5 px taller, for example 120 px
            // becomes 125 px.
            rb_bag.post(new Runnable() {
                @Override
                public void run() {

                    int measuredHeight = rb_user.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = rb_bag.getLayoutParams();
                    layoutParams.height = measuredHeight + 5;
                    layoutParams.width = rb_user.getMeasuredWidth();

                    rb_bag.requestLayout();

                    badgeView = new BadgeView(MainActivity.this);
                    badgeView.setTargetView(rb_bag);
                    badgeView.setBadgeCount(0);
                }
            });
            // Only a launch without the extra triggers the automatic login; any other type skips
            // it.
            if (type == -5) {
                // The string "null" is the default for an absent key, so if any one of the three
                // values is missing the user goes to the login screen.
                if (SPUtil.get("login_name", "null").toString().equals("null") || SPUtil.get("password", "null").toString().equals("null")|| SPUtil.get("username", "null").toString().equals("null")) {
                    doActivity(LoginActivity.class);
                    finish();
                } else {
                    String login_name = SPUtil.get("login_name", "").toString();
                    String password = SPUtil.get("password", "").toString();
                    String devicecode = DeviceMsgUtils.getIMEI(this);
                    // The device IMEI is sent along with the stored login name and password, with
                    // isSign set to true.
                    login(login_name, password, true, devicecode);
                }
            }


            CheckVersionUtlils.getVersion(this, 0);

            alertUtils = new AlertUtils();


            intentService = new Intent(this, WarnService.class);
            index_rg.setOnCheckedChangeListener(this);
            instanceMineFragment = MineFragment.getInstanceMineFragment();
            newPatrolFragment = NewPatrolFragment.getInstancePatrolFragment();
            instanceStatisticsFragment = StatisticsFragment.getInstanceStatisticsFragment();
            instanceDailyFragment = DailyFragment.getInstanceDailyFragment();
            // The first call adds the patrol fragment, since nextFragment is null, and makes it
            // current; the second hides it and adds the daily fragment, so daily is shown first
            // while patrol stays added but hidden.
            swithFragment(newPatrolFragment, null);
            swithFragment(currentFragment, instanceDailyFragment);
            spashTimeUtils = new SpashTimeUtils(this);
            // Countdown ticks arrive in onProgress, and either onSuccess or onFinshed then hides
            // the splash layout.
            spashTimeUtils.startCutDown();

            GPSSetting();
        }

    }

    /**
     * Checks only the GPS provider; when it is off, shows a toast and a dialog whose confirm
     * button opens the system location settings with request code 0, while the other button just
     * dismisses the dialog.
     */
    private void GPSSetting() {
        LocationManager locationManager;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(MainActivity.this, "请打开GPS", Toast.LENGTH_SHORT).show();
            // 返回开启GPS导航设置界面
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("请打开GPS");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                }
            });
            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Runs the login request on the IO scheduler and handles the result on the main thread. A code
     * of 1 stores the token and user fields through SPUtil and posts a "loging_success"
     * ClickEvent; any other code, or an error, opens LoginActivity and finishes this screen.
     */
    private void login(String username, String password, Boolean isSign, String devicecode) {

        HttpManager.getInstance().login(username, password, isSign, devicecode, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(this, new ApiSubscriber.HttpOnResultListener<LoginBean>() {

                    @Override
                    public void onNext(LoginBean jsonObject) {
                        if (jsonObject.getCode() == 1) {
                            Log.e("TAG", jsonObject.getData().toString());
                            //获取token值
                            SPUtil.put("token", jsonObject.getToken());
                            SPUtil.put("userId", jsonObject.getData().getId());
                            SPUtil.put("name", jsonObject.getData().getName());
                            SPUtil.put("login_name", jsonObject.getData().getLoginName());
                            SPUtil.put("roleNames", jsonObject.getData().getRoleNames());
                            SPUtil.put("addvcd", jsonObject.getData().getAddvcd());
                            // The password passed in as an argument is stored, not a value taken
                            // from the response.
                            SPUtil.put("password", password);
                            SPUtil.put("phone", jsonObject.getData().getMobile());
                            SPUtil.put("newVersion", "5.3");
                            SPUtil.put("userType", jsonObject.getData().getUserType());
                            // The whole user object is stored alongside the separate fields above.
                            SPUtil.put("UserInfo", jsonObject.getData());
                            EventBus.getDefault().post(new ClickEvent("loging_success"));


                        } else {
                            doActivity(LoginActivity.class);
                            finish();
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
                        doActivity(LoginActivity.class);
                        finish();

                        super.onError(e);
                    }
                }));
    }

    /**
     * Called on the main thread. "xunhe" checks the patrol tab, which fires onCheckedChanged and
     * shows the patrol fragment; "zonghezixun" is accepted but does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ClickEvent message) {
        if (message.getMsg().equals("zonghezixun")) {

        } else if (message.getMsg().equals("xunhe")) {
            rb_patrol.setChecked(true);
        }
    }


    /**
     * Hides nowFragment and shows nextFragment, adding nextFragment to the container only the
     * first time it is used; a null nextFragment instead adds nowFragment with nothing hidden.
     */
    public void swithFragment(Fragment nowFragment, Fragment nextFragment) {
        // On the first-load path this sets currentFragment to null, and it is set to nowFragment
        // below.
        currentFragment = nextFragment;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // nextFragment为空表示首次加载，只add当前fragment，不做hide动作
        if (nextFragment == null) {
            fragmentTransaction.add(R.id.fragments, nowFragment);
            fragmentTransaction.commit();
            this.currentFragment = nowFragment;
        } else {
            if (nextFragment.isAdded()) {
                //如果已经添加只需要show就行了

                fragmentTransaction.hide(nowFragment).show(nextFragment).commit();
            } else {
                //第一个参数是当前显示的Fragment，把其隐藏
                //第二个参数是要显示的Fragment 执行切换操作
                fragmentTransaction.hide(nowFragment).add(R.id.fragments, nextFragment).commit();
            }
        }
    }

    /**
     * Each of the five tab ids maps to one fragment and a tab switch away from currentFragment;
     * any other id does nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_mine: {
                //我的页面
                swithFragment(currentFragment, instanceMineFragment);
            }
            break;
            case R.id.rb_statics: {
                //统计
                swithFragment(currentFragment, instanceStatisticsFragment);
            }
            break;
            case R.id.rb_patrol: {
                //巡河
                swithFragment(currentFragment, newPatrolFragment);

            }
            break;
            case R.id.rb_user:
                swithFragment(currentFragment, userFragment);
                break;
            case R.id.rb_daily: {
                //每日
                swithFragment(currentFragment, instanceDailyFragment);

            }
            break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * The parent is not called, so nothing is written to outState for this activity or its
     * fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        //防止底部选择
        if (isSwitchUserFrahment) {
            isSwitchUserFrahment = false;
            rb_user.setChecked(true);
        }
    }

    /**
     * Both countdown outcomes hide the splash overlay in the same way.
     */
    @Override
    public void onSuccess() {
        rl_spash.setVisibility(View.GONE);

    }

    @Override
    public void onFinshed() {
        rl_spash.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int progress) {
        // The remaining time is shown in seconds, so a progress of 3 becomes "3s".
        tv_time.setText(progress + "s");
    }

    /**
     * Asks the daily fragment to refresh its problem count for the stored userId, passing the text
     * "null" when no id is stored; nothing happens until instanceMineFragment has been set in
     * onCreate.
     */
    public void updateNumMsg() {
        if (instanceMineFragment != null) {
            instanceDailyFragment.getProblemNum(SPUtil.get("userId", "null").toString());
        }
    }

    /**
     * Every back press is consumed here and every other key goes to the parent. A press 2000 ms or
     * more after the last hint shows the hint again and records its time; a closer press exits
     * through System.exit, unless a patrol is running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, with a hint at 10000 ms, a press at 11500 ms gives 1500 ms and takes
            // the exit path, while a press at 12500 ms gives 2500 ms and only shows the hint
            // again.
            if (secondTime - firstTime < 2000) {
                //退出的时候，弹出提醒框
                if (newPatrolFragment != null) {
                    if (newPatrolFragment.isPatrolling()) {
                        alertUtils.setTitle("提示");
                        alertUtils.setMsg("您当前巡河未结束，为了保证系统能正常记录你的巡河轨迹，请结束巡河后再进行退出");
                        // During a patrol, confirming stops the patrol and keeps the app open,
                        // while cancelling exits anyway.
                        alertUtils.displayDiago(this, new AlertUtils.IClickButton() {

                            @Override
                            public void ensure() {
                                newPatrolFragment.stopPatrol(true);
                                alertUtils.closeDialog();
                            }

                            @Override
                            public void cancel() {
                                System.exit(0);
                            }
                        });
                    } else {
                        System.exit(0);
                    }
                } else {
                    System.exit(0);
                }

            } else {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }

            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only records the request; the tab change happens in the next onResume.
     */
    public void switchFrament(boolean isSwitchUserFrahment) {
        this.isSwitchUserFrahment = isSwitchUserFrahment;
    }

    /**
     * Starts WarnService only while a patrol is running; a later start reaches the already running
     * service without creating it again.
     */
    public void startService() {
        if (newPatrolFragment != null && newPatrolFragment.isPatrolling()) {
            startService(intentService);
        }
    }

    /**
     * Acts only during a patrol: it cancels the notification id WarnService uses, then stops the
     * service.
     */
    public void stopServoce() {
        if (newPatrolFragment != null && newPatrolFragment.isPatrolling()) {
            NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mManager.cancel(WarnService.NOTIFICATION_ID);
            stopService(intentService);
        }
    }
}
