/*
 * Lists the current user's patrols that have ended but are not yet uploaded, and lets the user
 * view, upload or delete each one. init opens a Realm and binds an adapter over patrolBeanList. It
 * fills that list from async Realm queries whose change listeners refill it. The adapter's
 * callbacks do one of three things: open PatrolPathActivity with the patrol id; write the patrol's
 * locations to a JSON file, send it with the patrol fields through ApiService, and remove the row
 * once the server replies; or remove the row at once. onDestroy cancels any running upload, drops
 * the listeners and closes the Realm that init opened.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems.draft;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.PatrolDraftAdapter;
import com.talmevan.hnriverchiefs.api.ApiService;
import com.talmevan.hnriverchiefs.api.upload.DefaultProgressListener;
import com.talmevan.hnriverchiefs.api.upload.RetrofitUtil;
import com.talmevan.hnriverchiefs.api.upload.UploadFileRequestBody;
import com.talmevan.hnriverchiefs.bean.LocationBean;
import com.talmevan.hnriverchiefs.bean.PathUploadBean;
import com.talmevan.hnriverchiefs.bean.PatrolBean;
import com.talmevan.hnriverchiefs.db.RealmUtils;
import com.talmevan.hnriverchiefs.ui.base.BaseFragment;
import com.talmevan.hnriverchiefs.utils.FileUtils;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PatrolDraftFragment extends BaseFragment {

    @BindView(R.id.problem_draft_recycle)
    RecyclerView problemDraftRecycle;
    /**
     * Stored user id, or the empty string if none is stored; the main query matches patrols on it.
     */
    private String userId;
    /**
     * Backing list handed to the adapter in init; listeners and deletions change it in place and
     * then notify the adapter, so list indexes and adapter positions stay aligned.
     */
    private List<PatrolBean> patrolBeanList;
    private PatrolDraftAdapter mPatrolDraftAdapter;
    /**
     * Kept as a field so onDestroy can remove its listener.
     */
    private RealmResults<PatrolBean> patrolBeanRealmList;
    private Realm mRealm;
    /**
     * Replaced by a new temp file on each upload click.
     */
    private File tempfile;
    /**
     * Fallback query over all users; it stays null until the main query first reports no rows, and
     * it is built at most once.
     */
    private RealmResults<PatrolBean> patrolBeanRealmListUserIdNull;
    /**
     * Each upload click overwrites this, so only the latest upload is held and cancelled in
     * onDestroy.
     */
    private Subscription uploadSubscription;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1:
                    if (msg.what > 0) {
                    }
            }
        }
    };

    public static PatrolDraftFragment getInstance() {
        return new PatrolDraftFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_problem_draft;
    }

    @Override
    protected void init() {
        super.init();

        // Realm instance shared by the queries, listeners and delete transactions below; onDestroy
        // closes it.
        mRealm = RealmUtils.getDefaultRealm();
        patrolBeanList = new ArrayList<>();
        userId = SPUtil.get("userId", "").toString();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        problemDraftRecycle.setLayoutManager(linearLayoutManager);
        mPatrolDraftAdapter = new PatrolDraftAdapter(patrolBeanList);
        problemDraftRecycle.setAdapter(mPatrolDraftAdapter);
        problemDraftRecycle.setItemAnimator(new DefaultItemAnimator());
        // findAllAsync returns at once with results not yet loaded; the listener fires when the
        // query finishes and again after each commit that changes matching rows.
        patrolBeanRealmList = mRealm.where(PatrolBean.class)
                .equalTo("isUploaded", false)
                .equalTo("isEnd", true)
                .equalTo("userId", userId)
                .findAllAsync();
        patrolBeanRealmList.addChangeListener(new RealmChangeListener<RealmResults<PatrolBean>>() {
            @Override
            public void onChange(RealmResults<PatrolBean> patrolBeen) {
                // If the user's own query finds nothing, it falls back to all ended, non-uploaded
                // patrols regardless of userId. That query is made once; its listener keeps it.
                if (patrolBeen!=null && patrolBeen.size()>0){
                    // Cleared and refilled, so rows deleted or marked uploaded in Realm also leave
                    // the list.
                    patrolBeanList.clear();
                    patrolBeanList.addAll(patrolBeen);
                    mPatrolDraftAdapter.notifyDataSetChanged();
                }else if (patrolBeanRealmListUserIdNull == null) {
                    patrolBeanRealmListUserIdNull = mRealm.where(PatrolBean.class)
                            .equalTo("isUploaded", false)
                            .equalTo("isEnd", true)
                            .findAllAsync();
                    patrolBeanRealmListUserIdNull.addChangeListener(new RealmChangeListener<RealmResults<PatrolBean>>() {
                        @Override
                        public void onChange(RealmResults<PatrolBean> patrolBeen) {
                            // Like the main listener, this ignores empty results, so it never
                            // clears the list.
                            if (patrolBeen!=null && patrolBeen.size()>0){
                                patrolBeanList.clear();
                                patrolBeanList.addAll(patrolBeen);
                                mPatrolDraftAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
        mPatrolDraftAdapter.setOnBtnsClick(new PatrolDraftAdapter.OnClickListener() {
            @Override
            public void onItemClick(PatrolBean patrolBean, int position) {
                // PatrolPathActivity reads this id with getStringExtra and looks the patrol up
                // again in Realm.
                Intent intent = new Intent(activity, PatrolPathActivity.class);
                intent.putExtra("id", patrolBean.getId());
                startActivity(intent);
            }

            @Override
            public void onUploadPatrolBtnsClick(final PatrolBean patrolBean, final int position) {

                tempfile = FileUtils.createTmpJsonFile(activity);
                Gson gson = new Gson();
                // copyFromRealm gives plain unmanaged LocationBean objects for Gson to serialize,
                // in place of Realm-managed ones.
                List<LocationBean> locationBeanlist = mRealm.copyFromRealm(patrolBean.getLocationBeanlist());
                String patrolBeanString = gson.toJson(locationBeanlist);
                // The JSON text is written to the temp file's path, and that file is the one sent
                // in the request below.
                File jsonFile = FileUtils.getFileFromBytes(patrolBeanString, tempfile.getPath());
                uploadPatrol(
                        patrolBean.getId(),
                        SPUtil.get("userId", "null").toString(),
                        patrolBean.isOnline(),
                        patrolBean.getStartTime(),
                        patrolBean.getEndTime(),
                        null,
                        null,
                        (float) patrolBean.getDistance() / 1000,
                        true,
                        patrolBean.getStartLgtd(),
                        patrolBean.getStartLttd(),
                        patrolBean.getEndLgtd(),
                        patrolBean.getEndLttd(),
                        jsonFile
                );
                ApiService uploadFileService = RetrofitUtil.createService(ApiService.class);
                Map<String,RequestBody> requestBodyMap = new HashMap<>();
                UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(jsonFile, new DefaultProgressListener(mHandler, 1));
                requestBodyMap.put("jsonfile\"; filename=\"" + jsonFile.getName(), fileRequestBody);
                // Distance is cast to float before it is divided by 1000, so the fraction is kept:
                // 2500 gives 2.5f, not 2. The request runs on the io scheduler and reports on the
                // main thread, where the callbacks use mRealm, the list and the adapter.
                uploadSubscription = uploadFileService.uploadPatrol(
                        patrolBean.getId(),
                        SPUtil.get("userId", "null").toString(),
                        patrolBean.isOnline(),
                        patrolBean.getStartTime(),
                        patrolBean.getEndTime(),
                        patrolBean.getRiverId(),
                        patrolBean.getSectionId(),
                        (float) patrolBean.getDistance() / 1000,
                        true,
                        patrolBean.getStartLgtd(),
                        patrolBean.getStartLttd(),
                        patrolBean.getEndLgtd(),
                        patrolBean.getEndLttd(),
                        requestBodyMap
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<PathUploadBean>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // A waiting popup opens when the subscription starts; onCompleted
                                // or onError closes it.
                                ShowUtils.inItPopwin(activity, "正在上传巡河信息");
                            }

                            @Override
                            public void onCompleted() {
                                ShowUtils.closePopwindow();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the patrol stays in Realm and in the list, so it can
                                // be uploaded again.
                                Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                                ShowUtils.closePopwindow();
                            }

                            @Override
                            public void onNext(PathUploadBean pathUploadBean) {
                                Toast.makeText(activity, "轨迹上传成功", Toast.LENGTH_LONG).show();
                                // deleteFromRealm needs a write transaction. executeTransaction
                                // commits it, or cancels it if execute throws. The row is looked
                                // up in patrolBeanList, the list shown, as rows above it may have
                                // been deleted since the click.
                                mRealm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        int current = patrolBeanList.indexOf(patrolBean);
                                        // 删除指定的巡河bean
                                        patrolBean.deleteFromRealm();
                                        // The adapter is told only about the removed index, so the
                                        // rows after it shift up without a full rebind.
                                        patrolBeanList.remove(current);
                                        mPatrolDraftAdapter.notifyItemRemoved(current);
                                    }
                                });
                            }
                        });
            }

            @Override
            public void onDeletePatrolBtnsClick(PatrolBean patrolBean, final int position) {
                // This needs a write transaction, and the position (taken at the click) indexes
                // the list shown.
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // 删除指定的巡河bean
                        patrolBean.deleteFromRealm();
                        // After this transaction commits, the main query's listener also runs and
                        // refills the list from Realm if any rows remain.
                        patrolBeanList.remove(position);
                        mPatrolDraftAdapter.notifyItemRemoved(position);
                    }
                });
            }
        });
    }

    public void uploadPatrol(final String patrolId, final String userId, final boolean isOnLine, final String starttime, final String endtime, final String riverId, final String sectionId, final Float distance, final boolean isEnd,
                             final Double startLgtd, final Double startLttd, final Double endLgtd, final Double endLttd, final File file) {
    }

    @Override
    protected void setUpView() {
        super.setUpView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An upload still running would report to this closed list and Realm.
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
        }
        // Listeners are removed before the Realm closes so none runs against a closed instance;
        // the fallback query exists only if the main one ever came back empty.
        patrolBeanRealmList.removeAllChangeListeners();
        if (patrolBeanRealmListUserIdNull != null) {
            patrolBeanRealmListUserIdNull.removeAllChangeListeners();
        }
        mRealm.close();
    }
}
