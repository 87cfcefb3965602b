/*
 * Runs the river patrol home screen. It keeps a location client and a map running, writes each fix
 * of an active patrol into a Realm PatrolBean, draws the track, and ends a patrol by uploading its
 * point list as a JSON file. A start tap creates the record, may go through a river picker
 * (request code 600) and a confirm dialog, and then startPatrol sets isPatrolling so the location
 * listener starts adding points. stopPatrol closes the record and either uploads it or drops it.
 * Upload callbacks save the last patrol's stats to SPUtil and clear patrolBean, and the handler
 * then shows those saved stats instead of live ones.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.ApiService;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.upload.DefaultProgressListener;
import com.talmevan.hnriverchiefs.api.upload.RetrofitUtil;
import com.talmevan.hnriverchiefs.api.upload.UploadFileRequestBody;
import com.talmevan.hnriverchiefs.app.GlobalVal;
import com.talmevan.hnriverchiefs.bean.LocationBean;
import com.talmevan.hnriverchiefs.bean.PathUploadBean;
import com.talmevan.hnriverchiefs.bean.PatrolBean;
import com.talmevan.hnriverchiefs.db.RealmUtils;
import com.talmevan.hnriverchiefs.ui.base.BaseFragment;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.HistoryActivity;
import com.talmevan.hnriverchiefs.ui.patrol.PatrolRiverMoreStyleActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.ChooseRiverActivity2;
import com.talmevan.hnriverchiefs.ui.patrol.problems.OtherProblemReportActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.draft.DraftActivity;
import com.talmevan.hnriverchiefs.utils.AlertUtils;
import com.talmevan.hnriverchiefs.utils.CarUtils;
import com.talmevan.hnriverchiefs.utils.FileUtils;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;
import com.talmevan.hnriverchiefs.utils.TimeFormatUtils;
import com.talmevan.hnriverchiefs.utils.TimeIntervalUtils;
import com.talmevan.hnriverchiefs.utils.ToastUtils;
import com.talmevan.hnriverchiefs.utils.UUIDUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 巡访首页
 */

public class NewPatrolFragment extends BaseFragment {

    @BindView(R.id.on_line)
    TextView reminder;
    @BindView(R.id.patrol_path_map)
    MapView patrolPathMap;
    @BindView(R.id.patrol_start)
    LinearLayout patrolStart;
    @BindView(R.id.text_patrol)
    TextView textPatrol;
    @BindView(R.id.patrol_problem_upload)
    LinearLayout patrolProblemUpload;
    @BindView(R.id.other_problem_upload)
    LinearLayout otherProblemUpload;
    @BindView(R.id.patrol_history)
    LinearLayout patrolHistory;
    @BindView(R.id.draft)
    LinearLayout draft;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_last_start_time)
    TextView tv_last_start_time;

    /**
     * Track drawn for the current or last patrol; startPatrol replaces it and stopPatrol reads its
     * last point for the end marker.
     */
    private Polyline polyline;
    /**
     * Points of the drawn track. The listener appends each fix here and re-applies it, so
     * startPatrol must set it before a fix arrives while patrolling.
     */
    private PolylineOptions polylineOptions;
    /**
     * True until this view's first successful fix; while it is true the start button keeps its
     * locating label.
     */
    boolean isFirstPositon = true;
    private Marker startMarker, endMarker;

    //高德地图参数
    private AMap aMap;

    //定位客户端与参数
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private AlertUtils alertDiaoUtils;
    private Realm mRealm;
    /**
     * Managed Realm record of the patrol in memory, or null when there is none. Handler messages,
     * dialogs and start/stop paths all branch on it, and most of them read it without a null
     * check.
     */
    private PatrolBean patrolBean;
    private String userId;
    /**
     * Temporary file reused by every upload; stopPatrol overwrites its path with the JSON track.
     */
    private File tempfile;
    /**
     * Minutes after the last stored point beyond which a leftover patrol is only offered for
     * upload; onCreateView sets it to 30.
     */
    private long minite;
    private String riverId = "";
    private String sectionId;
    private String riverName = "";
    private String time;

    /**
     * Message 0 drives the elapsed-time label and message 1 refreshes distance and start time;
     * both fall back to cleared or saved values once patrolBean is null.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 0) {
                if (patrolBean != null) {
                    tv_time.setVisibility(View.VISIBLE);
                    // Elapsed time counts from the first stored point, not from the record's
                    // startTime field.
                    time = TimeIntervalUtils.getTime(patrolBean.getLocationBeanlist().get(0).getTime());
                    tv_time.setText("巡河时长:" + time);
                    // The message re-posts itself, so one send keeps the label ticking once a
                    // second until patrolBean becomes null.
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    handler.removeMessages(0);
                }
            }

            if (what == 1) {
                if (patrolBean != null) {
                    tv_distance.setVisibility(View.VISIBLE);

                    tv_last_start_time.setVisibility(View.VISIBLE);
                    // Removes the first five characters of the first point's time; String.replace
                    // drops every occurrence of that five-character text, not only the leading
                    // one.
                    tv_last_start_time.setText("开始时间:" + patrolBean.getLocationBeanlist().get(0).getTime().replace(patrolBean.getLocationBeanlist().get(0).getTime().substring(0, 5), ""));

                    // Distance is recomputed over the whole point list on every fix, so the cost
                    // grows with the length of the patrol.
                    String distance = CarUtils.getDistance(patrolBean.getLocationBeanlist());
                    tv_distance.setText("巡河距离:" + distance);
                } else {
                    // With no patrol in memory, the saved stats of the last patrol are shown
                    // instead.
                    showPatrolDistanceTime();
                }
            }
        }
    };
    /**
     * True only between startPatrol and stopPatrol; the location listener stores points only while
     * it is set, and other screens read it through isPatrolling().
     */
    private boolean isPatrolling=false;


    public static NewPatrolFragment getInstancePatrolFragment() {
        return new NewPatrolFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built here rather than from setLayoutResourceID, and the map, location
        // client and any leftover patrol are all set up before it is returned.
        View mContentView = inflater.inflate(R.layout.fragment_patrol_path, null);
        // 绑定主视图
        ButterKnife.bind(this, mContentView);
        alertDiaoUtils = new AlertUtils();
        // MapView.onCreate must run before getMap, or the map has no state to attach to.
        patrolPathMap.onCreate(savedInstanceState);
        aMap = patrolPathMap.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        positionInit();
        initLocation();
        startLocation();
        tv_last_start_time.setVisibility(View.GONE);
        tv_distance.setVisibility(View.GONE);
        tv_time.setVisibility(View.GONE);
        textPatrol.setText("正在定位");
        minite = 30L;
        // Falls back to the text "null" when no user is stored, and that value is then written
        // into new records and used to match leftover ones.
        userId = SPUtil.get("userId", "null").toString();
        tempfile = FileUtils.createTmpJsonFile(activity);
        mRealm = RealmUtils.getDefaultRealm();
        // Looks for a patrol of this user that never reached stopPatrol, such as one cut short
        // when the app was killed mid-patrol.
        RealmResults<PatrolBean> patrolBeanRealmList = mRealm.where(PatrolBean.class).equalTo("isEnd", false).equalTo("userId", userId).findAll();
        if (patrolBeanRealmList.size() != 0) {
            // If several unfinished records exist, only the first one is resumed or closed.
            patrolBean = patrolBeanRealmList.get(0);
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Flagging the record as continuing makes startPatrol skip the server
                    // registration, which was already sent when the patrol first started.
                    patrolBean.setNeedContinue(true);
                }
            });
            Date dateLast = TimeFormatUtils.StrToDate(patrolBean.getLocationBeanlist().get(patrolBean.getLocationBeanlist().size() - 1).getTime());
            // Whole minutes since the last stored point, truncated. For example, a last point 45
            // minutes old gives 45 > 30 and the upload dialog, while 30 minutes 59 seconds gives
            // 30 and the resume dialog.
            long timeBetween = (System.currentTimeMillis() - dateLast.getTime()) / 1000 / 60;
            if (timeBetween > minite) {
                dialogUploadPatrol();
            } else {
                dialogContinuePatrol();
            }
        } else {
            // Any failure while filling the saved stats labels is ignored so the view still comes
            // up.
            try {
                showPatrolDistanceTime();
            } catch (Exception e1) {
            }
        }

        return mContentView;
    }

    private void showPatrolDistanceTime() {
        // Keys carry the user id so each user sees only their own last patrol; savaPatrolMsg
        // writes the same three keys.
        String distanceStr = SPUtil.get("lastDistance" + SPUtil.get("userId", ""), "暂无信息").toString();
        String timeStr = SPUtil.get("lastPatroltime" + SPUtil.get("userId", ""), "暂无信息").toString();
        String lastTime = SPUtil.get("lastStartTime" + SPUtil.get("userId", ""), "暂无信息").toString();
        // The default text is non-empty, so the labels show unless an empty distance was stored.
        if (!TextUtils.isEmpty(distanceStr)) {
            tv_distance.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            tv_last_start_time.setVisibility(View.VISIBLE);
            tv_distance.setText("上次巡河距离:" + distanceStr);
            tv_time.setText("上次巡河时长:" + timeStr);
            tv_last_start_time.setText("上次开始时间:" + lastTime);

        }
    }

    /**
     * Called with patrolBean already holding the first point; riverName is set only when the river
     * picker returned one.
     */
    private void dialogConfirmStartPatrol() {
        String msg;
        if (riverName.equals("")) {
            msg = "是否开始巡河";
        } else {
            msg = "当前选择的河道是：\n" + riverName;
        }
        alertDiaoUtils.setMsg(msg);
        alertDiaoUtils.setTitle("提示");
        alertDiaoUtils.setEnsureButton("  是  ");
        alertDiaoUtils.setNegativeButton("  否  ");
        alertDiaoUtils.displayDiago(getActivity(), new AlertUtils.IClickButton() {
            @Override
            public void ensure() {
                startPatrol();
                alertDiaoUtils.closeDialog();
            }

            @Override
            public void cancel() {
                // Declining throws away the record made by the start tap, so an unconfirmed patrol
                // leaves nothing in Realm.
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        patrolBean.deleteFromRealm();
                        patrolBean = null;
                    }
                });
                alertDiaoUtils.closeDialog();
                // With patrolBean now null, message 0 stops the timer and message 1 shows the
                // saved stats.
                sendMsgToChangeView();
            }
        });

    }

    /**
     * Used for a leftover patrol whose last point is older than minite; either choice ends it, and
     * "是" also uploads it.
     */
    private void dialogUploadPatrol() {
        alertDiaoUtils.setEnsureButton("  是  ");
        alertDiaoUtils.setNegativeButton("  否  ");
        alertDiaoUtils.setTitle("系统自动结束巡河提示");
        alertDiaoUtils.setMsg("上次您的APP在巡河时非人为正常关闭，本次距上次已经超过" + minite + "分钟，系统将自动终止上次巡河，是否上传上次巡河记录");
        alertDiaoUtils.displayDiago(activity, new AlertUtils.IClickButton() {
            @Override
            public void ensure() {
                stopPatrol(true);
                alertDiaoUtils.closeDialog();
            }

            @Override
            public void cancel() {
                stopPatrol(false);
                alertDiaoUtils.closeDialog();
            }
        });
    }

    /**
     * Refreshes the view from patrolBean: message 0 starts or stops the one-second timer, and
     * message 1 updates distance and start time.
     */
    private void sendMsgToChangeView() {
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
    }

    /**
     * Resume keeps the leftover record and redraws its track; declining ends it locally without
     * uploading.
     */
    private void dialogContinuePatrol() {
        alertDiaoUtils.setEnsureButton("  是 ");
        alertDiaoUtils.setNegativeButton("  否 ");
        alertDiaoUtils.setTitle("提示");
        alertDiaoUtils.setMsg("是否继续巡河");
        alertDiaoUtils.displayDiago(activity, new AlertUtils.IClickButton() {
            @Override
            public void ensure() {
                startPatrol();
                alertDiaoUtils.closeDialog();
            }

            @Override
            public void cancel() {
                stopPatrol(false);
                alertDiaoUtils.closeDialog();
            }
        });
    }

    private void positionInit() {
        // Zoom 17 is set before the blue location dot is enabled, so the first fix is shown close
        // up.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The blue dot refreshes every 5000 ms, the same interval as the location client.
        myLocationStyle.interval(5000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationType(0);
        myLocationStyle.showMyLocation(true);
    }

    @OnClick({R.id.patrol_start, R.id.patrol_history, R.id.draft, R.id.other_problem_upload, R.id.patrol_problem_upload, R.id.patrol_river_more_style})
    public void onClick(View view) {
        if (view.getId() == R.id.patrol_start) {
            // The button label is the patrol state. It reads "开始巡河" only after the first
            // successful fix has been stored in GlobalVal, and while no patrol runs. While it shows
            // "正在定位", taps do nothing.
            if (textPatrol.getText().toString().equals("开始巡河")) {
                riverName = "";
                // The label only reads "开始巡河" after a successful fix, so the last global location
                // has been stored by now.
                AMapLocation location = GlobalVal.getaMapLocation();
                final LocationBean locationBean = new LocationBean();
                locationBean.setLttd(location.getLatitude());
                locationBean.setLgtd(location.getLongitude());
                locationBean.setTime(TimeFormatUtils.getTime());
                // A record kept from a resume is reused; otherwise a new one gets a random UUID
                // and the current fix as its first point, so the point list is never empty.
                if (patrolBean == null) {
                    //创建出巡info存入数据库
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            patrolBean = realm.createObject(PatrolBean.class, UUIDUtils.getRandomUUID());
                            patrolBean.setEnd(false);
                            patrolBean.setOnline(true);
                            patrolBean.setUploaded(false);
                            patrolBean.setStartTime(TimeFormatUtils.getTime());
                            patrolBean.setUserId(userId);
                            // copyToRealm stores a managed copy, so the unmanaged locationBean can
                            // be dropped afterwards.
                            patrolBean.getLocationBeanlist().add(realm.copyToRealm(locationBean));
                            patrolBean.setStartLttd(locationBean.getLttd());
                            patrolBean.setStartLgtd(locationBean.getLgtd());
                        }
                    });
                }
                int userType = -1;
                // userType stays -1 when the stored value is missing or not a number, which leads
                // to the plain confirm dialog.
                try {
                    userType = Integer.parseInt(SPUtil.get("userType", "").toString());
                } catch (Throwable t) {
                    ToastUtils.SingleToastUtil(activity, "未能获取用户等级");
                }
                // Only these six user types must pick a river before the patrol starts; the
                // picker's result comes back through onActivityResult.
                if (userType == 17 || userType == 18 || userType == 19 || userType == 22 || userType == 23 || userType == 24) {
                    Intent intent = new Intent(activity, ChooseRiverActivity2.class);
                    startActivityForResult(intent, 600);
                } else {
                    dialogConfirmStartPatrol();
                }

            } else if (textPatrol.getText().toString().equals("结束巡河")) {
                // Duration counts from the first stored point in whole minutes. For example, a
                // patrol started 4 minutes 50 seconds ago gives 4, below 5, so the invalid-patrol
                // warning is shown.
                Date dateLast = TimeFormatUtils.StrToDate(patrolBean.getLocationBeanlist().get(0).getTime());
                long timeBetween = (System.currentTimeMillis() - dateLast.getTime()) / 1000 / 60;
                final AlertUtils alertUtils = new AlertUtils();
                alertUtils.setEnsureButton(" 是 ");
                alertUtils.setNegativeButton(" 否 ");
                alertUtils.setTitle("提示");
                if (timeBetween < 5) {
                    alertUtils.setMsg("您当前巡河时长未达到5分钟,为无效巡河,是否结束?");
                } else {
                    alertUtils.setMsg("是否结束巡河?");
                }
                alertUtils.displayDiago(activity, new AlertUtils.IClickButton() {
                    @Override
                    public void ensure() {
                        // Confirming always uploads, even for a patrol under five minutes.
                        stopPatrol(true);
                        alertUtils.closeDialog();
                    }

                    @Override
                    public void cancel() {
                        alertUtils.closeDialog();
                    }
                });
            }
        } else if (view.getId() == R.id.patrol_history) {
            doActivity(HistoryActivity.class);
        } else if (view.getId() == R.id.draft) {
            doActivity(DraftActivity.class);
        } else if (view.getId() == R.id.other_problem_upload) {
            Intent intent = new Intent(activity, OtherProblemReportActivity.class);
            // The report screen gets the patrolling flag and, if a record is in memory, its id so
            // the report can be tied to it.
            intent.putExtra("isPatroling", isPatrolling);
            if (patrolBean != null) {
                intent.putExtra("patrolId", patrolBean.getId());
            }
            startActivity(intent);
        } else if (view.getId() == R.id.patrol_river_more_style) {
            doActivity(PatrolRiverMoreStyleActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker signals a chosen river through result code 600, not through the request code.
        if (resultCode == 600) {
            riverName = data.getStringExtra("name");
            Log.e("rivername", riverName);
            riverId = data.getStringExtra("reachId");
            sectionId = data.getStringExtra("id");
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // River and section ids go into the record before confirming, so a later "否"
                    // deletes them with the record.
                    patrolBean.setRiverId(riverId);
                    patrolBean.setSectionId(sectionId);
                }
            });
            dialogConfirmStartPatrol();
        } else if (requestCode == 600 && patrolBean != null) {
            // The picker was left without a river: the record made on the start tap goes, as on
            // the confirm dialog's "否".
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    patrolBean.deleteFromRealm();
                    patrolBean = null;
                }
            });
        }
    }

    /**
     * Registers a patrol start with the server without a track file. The request runs on an IO
     * thread and its callbacks run on the main thread.
     */
    public void uploadPatrolWithoutFile(final String patrolId, final String userId, final boolean isOnLine, final String starttime, final String endtime, final String riverId, final String sectionId, final Float distance, final boolean isEnd, final Double startLgtd, final Double startLttd, final Double endLgtd, final Double endLttd) {
        HttpManager.getInstance().uploadPatrol(patrolId, userId, isOnLine, starttime, endtime, riverId, sectionId, distance, isEnd, startLgtd, startLttd, endLgtd, endLttd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PathUploadBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        ShowUtils.inItPopwin(activity, "正在同步服务器信息");
                    }

                    @Override
                    public void onCompleted() {
                        ShowUtils.closePopwindow();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure switches the record to offline; the upload at the end of the
                        // patrol then sends false for isOnLine.
                        ShowUtils.closePopwindow();
                        Toast.makeText(activity, "与服务器同步失败，正在用离线模式巡河", Toast.LENGTH_LONG).show();
                        mRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                patrolBean.setOnline(false);
                            }
                        });

                    }

                    @Override
                    public void onNext(PathUploadBean s) {

                    }
                });

    }

    /**
     * Sends the finished patrol's fields and its JSON track as one multipart request. The
     * callbacks clear patrolBean, so a new patrol can start only after the response arrives.
     */
    public void uploadPatrol(final String patrolId, final String userId, final boolean isOnLine, final String starttime, final String endtime, final String riverId, final String sectionId, final Float distance, final boolean isEnd, final Double startLgtd, final Double startLttd, final Double endLgtd, final Double endLttd, File file) {
        ApiService uploadFileService = RetrofitUtil.createService(ApiService.class);
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, new DefaultProgressListener(new Handler(), 1));
        // A part-map key of this form makes the part's Content-Disposition name "jsonfile" with
        // the file's name as filename, so the server receives it as a file part.
        requestBodyMap.put("jsonfile\"; filename=\"" + file.getName(), fileRequestBody);
        uploadFileService.uploadPatrol(patrolId, userId, isOnLine, starttime, endtime, riverId, sectionId, distance, isEnd, startLgtd, startLttd, endLgtd, endLttd, requestBodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PathUploadBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        ShowUtils.inItPopwin(activity, "正在上传巡河信息");
                    }

                    @Override
                    public void onCompleted() {
                        ShowUtils.closePopwindow();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowUtils.closePopwindow();
                        alertDiaoUtils.setTitle("提示");
                        alertDiaoUtils.setMsg("轨迹上传失败，已存入草稿箱\n请确认网络状况良好后手动上传");
                        alertDiaoUtils.setNegativeButton("我知道了");
                        // An empty ensure label leaves only the "我知道了" button on the failure
                        // dialog.
                        alertDiaoUtils.setEnsureButton("");
                        alertDiaoUtils.displayDiago(activity, new AlertUtils.IClickButton() {
                            @Override
                            public void ensure() {
                                alertDiaoUtils.closeDialog();
                            }

                            @Override
                            public void cancel() {
                                alertDiaoUtils.closeDialog();
                            }
                        });
                        // On failure the record stays ended with uploaded false; only the
                        // in-memory reference and the live labels are cleared.
                        savaPatrolMsg();
                        patrolBean = null;
                        sendMsgToChangeView();
                    }

                    @Override
                    public void onNext(PathUploadBean s) {
                        ToastUtils.SingleToastUtil(activity, "轨迹上传成功");
                        mRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Marking the record uploaded tells it apart from failed ones,
                                // which keep uploaded false.
                                patrolBean.setUploaded(true);
                            }
                        });
                        savaPatrolMsg();
                        patrolBean = null;
                        sendMsgToChangeView();
                    }
                });
    }

    //保存上次巡河的距离与时间
    private void savaPatrolMsg() {
        // Must run before patrolBean is nulled. The duration is measured up to when the response
        // arrives, not up to the record's end time.
        if (patrolBean != null) {
            SPUtil.put("lastPatroltime" + SPUtil.get("userId", "").toString(), TimeIntervalUtils.getTime(patrolBean.getLocationBeanlist().get(0).getTime()));
            SPUtil.put("lastDistance" + SPUtil.get("userId", "").toString(), CarUtils.getDistance(patrolBean.getLocationBeanlist()));
            SPUtil.put("lastStartTime" + SPUtil.get("userId", "").toString(), patrolBean.getLocationBeanlist().get(0).getTime().replace(patrolBean.getLocationBeanlist().get(0).getTime().substring(0, 5), ""));
        }
    }

    /**
     * Closes the record in Realm, then either uploads it (patrolBean is kept until the upload
     * callback) or drops it at once. The record must hold at least one point, because the last
     * point becomes the end coordinate.
     */
    public void stopPatrol(final boolean uploadPath) {
        reminder.setText("定位成功");
        isPatrolling = false;
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                float distance = 0f;
                int count = patrolBean.getLocationBeanlist().size();
                // Sums straight-line segment lengths in meters between consecutive points. For
                // example, segments of 100 m and 250 m give 350 m; a single point gives 0.
                for (int i = 1; i < count; i++) {
                    LatLng latLng1 = new LatLng(patrolBean.getLocationBeanlist().get(i - 1).getLttd(), patrolBean.getLocationBeanlist().get(i - 1).getLgtd());
                    LatLng latLng2 = new LatLng(patrolBean.getLocationBeanlist().get(i).getLttd(), patrolBean.getLocationBeanlist().get(i).getLgtd());
                    float distanceTemp = AMapUtils.calculateLineDistance(latLng1, latLng2);
                    distance = distance + distanceTemp;
                }
                patrolBean.setDistance(distance);
                patrolBean.setEndTime(TimeFormatUtils.getTime());
                // Once ended, the record is no longer found by the unfinished-patrol query in
                // onCreateView.
                patrolBean.setEnd(true);
                patrolBean.setUserId(userId);
                patrolBean.setNeedContinue(false);
                patrolBean.setEndLttd(patrolBean.getLocationBeanlist().get(count - 1).getLttd());
                patrolBean.setEndLgtd(patrolBean.getLocationBeanlist().get(count - 1).getLgtd());

            }
        });
        if (uploadPath) {
            Gson gson = new Gson();
            // An unmanaged copy of the points is serialized, because Gson cannot walk live Realm
            // objects.
            File jsonFile = FileUtils.getFileFromBytes(gson.toJson(mRealm.copyFromRealm(patrolBean.getLocationBeanlist())), tempfile.getPath());
            // Distance is sent in kilometers: 350 m becomes 0.35.
            uploadPatrol(patrolBean.getId(), userId, patrolBean.isOnline(), patrolBean.getStartTime(), patrolBean.getEndTime(), patrolBean.getRiverId(), patrolBean.getSectionId(), patrolBean.getDistance() / 1000, true, patrolBean.getStartLgtd(), patrolBean.getStartLttd(), patrolBean.getEndLgtd(), patrolBean.getEndLttd(), jsonFile);
        } else {
            patrolBean = null;
            // Nothing is saved on this path, so the labels show the stats of the last patrol that
            // got an upload response.
            showPatrolDistanceTime();
            sendMsgToChangeView();
        }
        // Before this view's first fix there is no location to start from, so it still reads locating.
        textPatrol.setText(isFirstPositon ? "正在定位" : "开始巡河");
        // The end marker goes on the last drawn point, which can differ from the record's end
        // point if a fix was stored but not yet drawn.
        if (polyline != null) {
            List<LatLng> list = polyline.getOptions().getPoints();
            endMarker = aMap.addMarker(new MarkerOptions().position(list.get(list.size() - 1)).title("终点").snippet("终点").draggable(false).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.end_marker))).setFlat(true));
        }

    }

    /**
     * Requires patrolBean with at least one point. It redraws the whole stored track, so a resumed
     * patrol shows its earlier path.
     */
    private void startPatrol() {
        isPatrolling = true;
        reminder.setText("正在巡河");
        textPatrol.setText("结束巡河");
        // Only the field is cleared; the river id chosen for this patrol is already stored in the
        // record.
        riverId = "";
        // This label is overwritten by message 1 below with the first point's time.
        tv_last_start_time.setText("开始巡河时间为:" + TimeFormatUtils.getTime());
        //删除之前的轨迹
        if (polyline != null) {
            polyline.remove();
        }
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        List<LatLng> latLngs = new ArrayList<>();
        int count = patrolBean.getLocationBeanlist().size();
        for (int i = 0; i < count; i++) {
            latLngs.add(new LatLng(patrolBean.getLocationBeanlist().get(i).getLttd(), patrolBean.getLocationBeanlist().get(i).getLgtd()));
        }
        startMarker = aMap.addMarker(new MarkerOptions().position(latLngs.get(0)).title("起点").snippet("起点").draggable(false).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.begin_marker))).setFlat(true));
        polylineOptions = new PolylineOptions().width(10).color(Color.RED);
        polylineOptions.addAll(latLngs);
        polyline = aMap.addPolyline(polylineOptions);
        // Fresh patrols are registered with the server here; resumed ones were flagged in
        // onCreateView and skip this call.
        if (!patrolBean.isNeedContinue()) {
            uploadPatrolWithoutFile(patrolBean.getId(), userId, patrolBean.isOnline(), patrolBean.getStartTime(), patrolBean.getEndTime(), patrolBean.getRiverId(), patrolBean.getSectionId(), null, false, patrolBean.getStartLgtd(), patrolBean.getStartLttd(), patrolBean.getEndLgtd(), patrolBean.getEndLttd());
        }
        // Starts the one-second timer and shows the distance so far.
        sendMsgToChangeView();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(activity);
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(10000);//设置网络请求超时时间
        mOption.setInterval(5000);//设置定位间隔
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // This is a static call, so it sets the protocol for every client of this class, not only
        // for mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //重新设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * Receives fixes every 5000 ms. It reuses one LocationBean, which is safe because each fix is
     * copied into Realm before the next one overwrites its fields.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        private LocationBean locationBean = new LocationBean();

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    // Every good fix is stored globally, which the start tap reads as the patrol's
                    // first point.
                    GlobalVal.setaMapLocation(location);
                    if (isFirstPositon) {
                        // A patrol resumed before this first fix keeps its end label.
                        if (!isPatrolling) {
                            textPatrol.setText("开始巡河");
                            reminder.setText("定位成功");
                        }
                        isFirstPositon = false;
                    }
                    if (!isPatrolling) {
                        reminder.setText("定位成功");
                    }
                    if (isPatrolling) {
                        locationBean.setLttd(location.getLatitude());
                        locationBean.setLgtd(location.getLongitude());
                        locationBean.setTime(TimeFormatUtils.getTime());
                        // Each fix is written in its own transaction, so the track survives a
                        // killed app and can be resumed or uploaded on the next launch.
                        mRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                //数据实时存入数据库
                                patrolBean.getLocationBeanlist().add(realm.copyToRealm(locationBean));
                            }
                        });
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        polylineOptions.add(latLng);
                        polyline.setOptions(polylineOptions);
                        // Refreshes the distance and start time for the new point.
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    // While patrolling, a failed fix leaves the "正在巡河" status unchanged and adds
                    // no point.
                    if (!isPatrolling) {
                        reminder.setText("定位失败");
                    }
                }
            } else {
                reminder.setText("定位初始化失败，请关闭手机后重试，或联系手机厂商。。");
            }
        }
    };


    /**
     * Lets the host tell whether a patrol is running.
     */
    public boolean isPatrolling() {
        return isPatrolling;
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Safe to call more than once, because the client is set to null after release.
        if (null != locationClient) {
            stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        patrolPathMap.onDestroy();
        destroyLocation();
        // Removing both messages stops the self-rescheduling timer, so it no longer touches views
        // after they are destroyed.
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

}
