/*
 * Lists the current user's saved multi-style drafts from Realm and lets each one be opened,
 * deleted or submitted. init runs an async query filtered by the stored userId, hands the live
 * results to the adapter and redraws the adapter on each change, so deletes and successful submits
 * drop out of the list with no further code. Submitting validates the draft, uploads its files and
 * pictures as two merged streams, and collects the returned paths into the imgs, files and
 * filenames fields. Only then is the form posted, and a successful post deletes the draft from
 * Realm by id.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems.draft;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.MoreStyleAdapter;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.api.okhttp.OkHttpHelper;
import com.talmevan.hnriverchiefs.bean.FileBean;
import com.talmevan.hnriverchiefs.bean.ImageBean;
import com.talmevan.hnriverchiefs.bean.PatrolMoreStyleBean;
import com.talmevan.hnriverchiefs.db.RealmUtils;
import com.talmevan.hnriverchiefs.ui.base.BaseFragment;
import com.talmevan.hnriverchiefs.ui.patrol.PatrolRiverMoreStyleActivity;
import com.talmevan.hnriverchiefs.utils.BeanUtils;
import com.talmevan.hnriverchiefs.utils.PictureUtil;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;
import com.talmevan.hnriverchiefs.utils.ToastUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MoreStyleDraftFragment extends BaseFragment {


    @BindView(R.id.problem_draft_recycle)
    RecyclerView problemDraftRecycle;
    private MoreStyleAdapter mMoreStyleAdapter;
    /**
     * Opened in init and used for the query, deletions, the detached copy taken before upload and
     * the delete after a successful post.
     */
    private Realm mRealm;
    private RealmResults<PatrolMoreStyleBean> moreStyleList;

    public static MoreStyleDraftFragment getInstance() {
        return new MoreStyleDraftFragment();
    }

    //获取布局ID
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_problem_draft;
    }


    @Override
    protected void init() {
        super.init();
        // With no stored userId the query matches on the literal text "null".
        String userId = SPUtil.get("userId", "null").toString();
        mRealm = RealmUtils.getDefaultRealm();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        problemDraftRecycle.setLayoutManager(layoutManager);
        // findAllAsync returns at once with results that fill in later; the change listener below
        // is what brings the loaded rows into the adapter.
        moreStyleList = mRealm.where(PatrolMoreStyleBean.class).equalTo("userId", userId).findAllAsync();
        mMoreStyleAdapter = new MoreStyleAdapter(moreStyleList);
        problemDraftRecycle.setAdapter(mMoreStyleAdapter);

        moreStyleList.addChangeListener(new RealmChangeListener<RealmResults<PatrolMoreStyleBean>>() {
            @Override
            public void onChange(RealmResults<PatrolMoreStyleBean> patrolBeen) {
                mMoreStyleAdapter.notifyDataSetChanged();
            }
        });

        mMoreStyleAdapter.setOnItemClick(new MoreStyleAdapter.OnItemClick() {
            @Override
            public void onUpLoadClicked(PatrolMoreStyleBean data) {
                upLoadPhoto(data);
            }

            @Override
            public void onDeleteClicked(PatrolMoreStyleBean data) {
                // Deleting needs a write transaction; the change listener then refreshes the list.
                mRealm.beginTransaction();
                data.deleteFromRealm();
                mRealm.commitTransaction();
            }

            @Override
            public void onItemClick(PatrolMoreStyleBean data) {
                Intent intent = new Intent(activity, PatrolRiverMoreStyleActivity.class);
                // The detail activity receives only the draft id, under the key moreStyleId.
                intent.putExtra("moreStyleId",data.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Stops with a toast, before any upload, if the description or time is empty or if both the
     * picture and file strings are empty. Paths are stored comma-joined, so "a.jpg,b.jpg" splits
     * into two files. The isEmpty checks keep an empty string from turning into one blank path,
     * since splitting "" yields a single empty element.
     */
    private void upLoadPhoto(final PatrolMoreStyleBean data) {
        // The three accumulators are fields shared with the upload callbacks, so they are reset
        // before each submit.
        filenames = "";
        imgs = "";
        files = "";
        if (TextUtils.isEmpty(data.getDescribe())){
            ToastUtils.SingleToastUtil(getContext(),"描述不能为空");
            return;
        }
        if (TextUtils.isEmpty(data.getTm())){
            ToastUtils.SingleToastUtil(getContext(),"时间不能为空");
            return;
        }
        if (data.getFileUrl().isEmpty() && data.getPicUrl().isEmpty()){
            ToastUtils.SingleToastUtil(getContext(),"文件类或图片类必须要提交一个");
            return;
        }
        ArrayList<String>  imagesPath=new ArrayList<>();
        ArrayList<String> filePath=new ArrayList<>();
        String [] images = data.getPicUrl().split(",");
        if (!data.getPicUrl().isEmpty()) {
            imagesPath .clear();
            imagesPath .addAll(new ArrayList(Arrays.asList(images)));
        }
        String[] filepaths=data.getFileUrl().split(",");
        if (!data.getFileUrl().isEmpty()) {
            filePath .clear();
            filePath.addAll(new ArrayList(Arrays.asList(filepaths)));
        }
        // The draft may be deleted while the uploads run, so the post reads a copy taken now.
        final PatrolMoreStyleBean draft = mRealm.copyFromRealm(data);
        //发布之前进行图片和文件的上传
        Observable<FileBean> fileBeanObservable = uploadFile(pathToFile(filePath));
        Observable<ImageBean> imageBeanObservable = uploadImgs(pathToFile(imagesPath));
        // Both upload streams run on the io scheduler and report on the main thread. The form is
        // posted only after every upload succeeds. Any failure skips the post, closes the wait
        // popup and tells the user.
        Observable.merge(fileBeanObservable, imageBeanObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    // Runs once both streams finish; a kind with no paths gives an empty stream
                    // that completes at once, so a draft with pictures only still reaches the
                    // post.
                    @Override
                    public void onCompleted() {
                        //发表动态
                        upLoadMsg(draft);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowUtils.closePopwindow();
                        ToastUtils.SingleToastUtil(getContext(), "提交失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each new path goes in front, so pictures finishing A then B give
                        // "base+B,base+A"; the order follows completion, not the draft's order.
                        if (o instanceof ImageBean) {
                            ImageBean image = (ImageBean) o;
                            if (TextUtils.isEmpty(imgs)) {
                                imgs = NetUrl.imageBaseUrl + image.getNewPath();
                            } else {
                                imgs = NetUrl.imageBaseUrl + image.getNewPath() + "," + imgs;
                            }
                        } else if (o instanceof FileBean) {
                            FileBean file = (FileBean) o;
                            if (TextUtils.isEmpty(files)) {
                                files = NetUrl.imageBaseUrl + file.getNewPath();
                            } else {
                                files = NetUrl.imageBaseUrl + file.getNewPath() + "," + files;
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs at subscription, before any upload begins, and opens the
                        // wait popup that onError or the post callbacks close.
                        ShowUtils.inItPopwin(getContext(), "请等待");
                    }
                });
    }

    /**
     * Comma-joined server paths of uploaded pictures and files, plus the local names of the files;
     * the upload callbacks write them and upLoadMsg reads them.
     */
    String imgs = "";
    String files = "";
    String filenames = "";

    /***********文件上传**************/
    private Observable<FileBean> uploadFile(List<File> mlist) {
        return Observable.from(mlist)
                .flatMap(new Func1<File, Observable<FileBean>>() {
                    @Override
                    public Observable<FileBean> call(File file) {
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        if (TextUtils.isEmpty(filenames)) {
                            filenames = file.getName();
                        } else {
                            filenames = file.getName() + "," + filenames;
                        }
                        return HttpManager.getInstance().uploadFiles("" + System.currentTimeMillis(), body);
                    }
                });
    }


    /**
     * path转换为file
     */
    public List<File> pathToFile(ArrayList<String> filePath) {
        List<File> files = new ArrayList<File>();
        for (int i = 0; i < filePath.size(); i++) {
            files.add(new File(filePath.get(i)));
        }
        return files;
    }

    /***********问题图片上传**************/
    private Observable<ImageBean> uploadImgs(List<File> mlist) {
        return Observable.from(mlist).flatMap(new Func1<File, Observable<ImageBean>>() {
            @Override
            public Observable<ImageBean> call(File file) {
                Bitmap bitmap = PictureUtil.getSmallBitmap(file.getPath());
                File fileCompressed = PictureUtil.compressImage(bitmap, file.getName());
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), fileCompressed);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                return HttpManager.getInstance().uploadImgs("www", body);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void upLoadMsg(final PatrolMoreStyleBean data) {
        PatrolMoreStyleBean patrolMoreStyleBean=new PatrolMoreStyleBean();
        patrolMoreStyleBean.setUserId(data.getUserId());
        patrolMoreStyleBean.setPicUrl(imgs);
        patrolMoreStyleBean.setPicNums(data.getPicNums());
        patrolMoreStyleBean.setFileUrl(files);
        patrolMoreStyleBean.setFileNums(data.getFileNums());
        patrolMoreStyleBean.setFileName(filenames);
        patrolMoreStyleBean.setDescribe(data.getDescribe());
        patrolMoreStyleBean.setTm(data.getTm()+":00");
        OkHttpHelper.postAsyn(NetUrl.baseUrl + "patrolOther/insertPatrolOther", BeanUtils.objectToMap(patrolMoreStyleBean), new OkHttpHelper.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                ShowUtils.closePopwindow();
                mRealm.beginTransaction();
                // The draft is looked up again by id inside the transaction, since the user may
                // have deleted it during the upload; a missing row is skipped.
                PatrolMoreStyleBean patrolMoreStyleBeanWithDel = mRealm.where(PatrolMoreStyleBean.class).equalTo("id", data.getId()).findFirst();
                if (patrolMoreStyleBeanWithDel != null) {
                    patrolMoreStyleBeanWithDel.deleteFromRealm();
                }
                mRealm.commitTransaction();
                ToastUtils.SingleToastUtil(getContext(), "提交成功");
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ShowUtils.closePopwindow();
                ToastUtils.SingleToastUtil(getContext(), "提交失败");
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }


        }, this);
    }

}
