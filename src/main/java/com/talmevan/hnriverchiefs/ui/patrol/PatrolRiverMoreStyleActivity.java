/*
 * Records a varied river patrol entry (description, time, image paths and attachment paths) and
 * either keeps it as a local Realm draft or submits it to the server. Submitting validates the
 * form, uploads attachments as they are and images after compressing them, gathers the server
 * paths into comma-joined strings, and posts the record only once both upload streams have
 * completed. When started with a "moreStyleId" extra, the matching draft fills the form, and a
 * successful submit deletes that draft. The imgs, files and filenames fields are shared between
 * the upload callbacks and the save and post code, so they are reset before each submit.
 */
package com.talmevan.hnriverchiefs.ui.patrol;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.FileTypeMoreStyleAdapter;
import com.talmevan.hnriverchiefs.adapter.ImageMoreStyleAdapter;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.api.okhttp.OkHttpHelper;
import com.talmevan.hnriverchiefs.bean.FileBean;
import com.talmevan.hnriverchiefs.bean.ImageBean;
import com.talmevan.hnriverchiefs.bean.PatrolMoreStyleBean;
import com.talmevan.hnriverchiefs.db.RealmUtils;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.utils.BeanUtils;
import com.talmevan.hnriverchiefs.utils.GridSpacingItemDecoration;
import com.talmevan.hnriverchiefs.utils.PictureUtil;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;
import com.talmevan.hnriverchiefs.utils.TimeValueUtils;
import com.talmevan.hnriverchiefs.utils.ToastUtils;
import com.talmevan.hnriverchiefs.utils.UUIDUtils;
import com.talmevan.hnriverchiefs.widget.customdatepicker.widget.CustomDatePicker;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PatrolRiverMoreStyleActivity extends AppBaseTranslationTitleBarActivity {


    @BindView(R.id.rl_img)
    RecyclerView imagesRecylerView;

    @BindView(R.id.rl_fujian)
    RecyclerView rl_fujian;

    @BindView(R.id.tv_des)
    EditText tv_des;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private CustomDatePicker customDatePicker;

    /**
     * Both lists are handed to the adapters in initList, so they must be changed in place (clear,
     * addAll, then notifyDataSetChanged) rather than replaced, or the grids would keep showing the
     * old lists.
     */
    ArrayList<String> imagesPath = new ArrayList<>();
    ArrayList<String> filePath = new ArrayList<>();
    private ImageMoreStyleAdapter imageAdapter;
    private FileTypeMoreStyleAdapter fileTypeMoreStyleAdapter;

    private PatrolMoreStyleBean patrolMoreStyleBean;
    /**
     * Comma-joined path strings. During a draft save they hold local paths. During a submit they
     * hold server URLs built in onNext, while filenames is built inside uploadFile.
     */
    String imgs = "";
    String files = "";
    String filenames = "";
    private Realm mRealm;
    /**
     * Null for a new entry. Otherwise it is the id of the draft being edited, and upLoadMsg uses
     * it to delete that draft after a successful post.
     */
    private String moreStyleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.river_more_activity);
        // 获取当前日期
        tv_time.setText(TimeValueUtils.getStringDate());
        setTitle("巡河多样化");
        mRealm = RealmUtils.getDefaultRealm();
        // initList must run before the setAdapter calls, because it is where both adapters are
        // created; reversing the order would pass null adapters.
        initList();

        imagesRecylerView.setAdapter(imageAdapter);
        rl_fujian.setAdapter(fileTypeMoreStyleAdapter);

        // 当前时间，精确到分钟
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The same minute-precision string overrides the date set above, and it also serves as the
        // picker's upper bound, so no time later than the moment the screen opened can be chosen.
        String now = sdf.format(new Date());
        tv_time.setText(now);
        //设置时间
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // 回调接口，获得选中的时间
                tv_time.setText(time);

            }
        }, "2010-01-01 00:00", now);
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
        // 获取编辑的id，非编辑状态为空
        moreStyleId = getIntent().getStringExtra("moreStyleId");
        // In edit mode the stored draft is looked up by its primary key and its fields are copied
        // into the form and lists.
        if (moreStyleId != null) {
            patrolMoreStyleBean = mRealm.where(PatrolMoreStyleBean.class).equalTo("id", moreStyleId).findFirst();
            tv_des.setText(patrolMoreStyleBean.getDescribe());
            tv_time.setText(patrolMoreStyleBean.getTm());

            // Splitting an empty string yields one empty element ("".split(",") has length 1), so
            // the isEmpty check keeps a blank path out of the list.
            String[] images = patrolMoreStyleBean.getPicUrl().split(",");
            if (!patrolMoreStyleBean.getPicUrl().isEmpty()) {
                imagesPath.clear();
                imagesPath.addAll(new ArrayList<String>(Arrays.asList(images)));
                imageAdapter.notifyDataSetChanged();
            }
            String[] files = patrolMoreStyleBean.getFileUrl().split(",");
            if (!patrolMoreStyleBean.getFileUrl().isEmpty()) {
                filePath.clear();
                filePath.addAll(new ArrayList<String>(Arrays.asList(files)));
                fileTypeMoreStyleAdapter.notifyDataSetChanged();
            }
        }
    }

    public void initList() {
        // Both grids use four columns with a spacing of 20, and each is bound to its own path
        // list.
        imagesRecylerView.setLayoutManager(new GridLayoutManager(this, 4));
        imagesRecylerView.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));// 图片之间的间距
        imagesRecylerView.setItemAnimator(new DefaultItemAnimator());
        imageAdapter = new ImageMoreStyleAdapter(this, imagesPath);

        rl_fujian.setLayoutManager(new GridLayoutManager(this, 4));
        rl_fujian.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));// 图片之间的间距
        rl_fujian.setItemAnimator(new DefaultItemAnimator());
        fileTypeMoreStyleAdapter = new FileTypeMoreStyleAdapter(this, filePath);

    }

    @OnClick({R.id.tv_time, R.id.cancel, R.id.save_draft, R.id.bt_upload})
    public void onclick(View view) {
        if (view.getId() == R.id.tv_time) {
            // The picker opens preset to whatever time the field currently shows.
            customDatePicker.show(tv_time.getText().toString());
        } else if (view.getId() == R.id.cancel) {
            finish();
        } else if (view.getId() == R.id.save_draft) {
            // The draft is written inside a Realm transaction. The bean is either the managed
            // draft loaded in onCreate or a new object created here with a random UUID key, so
            // editing a draft updates it rather than duplicating it.
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (patrolMoreStyleBean == null) {
                        // 新建状态
                        patrolMoreStyleBean = realm.createObject(PatrolMoreStyleBean.class, UUIDUtils.getRandomUUID());
                    }
                    patrolMoreStyleBean.setUserId(SPUtil.get("userId", "null").toString());
                    // Local paths are joined with commas, e.g. [a, b] gives "a,b" and a count of
                    // 2. An empty list gives "" and 0, because the isEmpty check stops split from
                    // counting one blank element.
                    imgs = "";
                    files = "";
                    for (String filepath : imagesPath) {
                        if (TextUtils.isEmpty(imgs)) {
                            imgs += filepath;
                        } else {
                            imgs = imgs + "," + filepath;
                        }

                    }
                    for (String filepath : filePath) {
                        if (TextUtils.isEmpty(files)) {
                            files += filepath;
                        } else {
                            files = files + "," + filepath;
                        }


                    }
                    patrolMoreStyleBean.setPicUrl(imgs);
                    patrolMoreStyleBean.setPicNums(imgs.isEmpty() ? 0 : imgs.split(",").length);
                    patrolMoreStyleBean.setFileUrl(files);
                    patrolMoreStyleBean.setFileNums(files.isEmpty() ? 0 : files.split(",").length);
                    // filenames is only built by uploadFile during a submit, so a draft stores
                    // whatever value that field holds at this point.
                    patrolMoreStyleBean.setFileName(filenames);
                    patrolMoreStyleBean.setDescribe(TextUtils.isEmpty(tv_des.getText().toString()) ? "" : tv_des.getText().toString());
                    patrolMoreStyleBean.setTm(tv_time.getText() + "");
                    ToastUtils.SingleToastUtil(PatrolRiverMoreStyleActivity.this, "保存草稿成功！");
                    finish();
                }
            });
        } else {
            // The accumulators are cleared so that a second submit attempt does not prepend onto
            // the results of an earlier one.
            imgs = "";
            files = "";
            filenames = "";
            // Checks run in order: description, then time, then at least one image or attachment.
            // Only the first failure is shown.
            if (TextUtils.isEmpty(tv_des.getText().toString())) {
                ToastUtils.SingleToastUtil(this, "描述不能为空");
            } else if (TextUtils.isEmpty(tv_time.getText().toString())) {
                ToastUtils.SingleToastUtil(this, "时间不能为空");
            } else if (imagesPath.size() == 0 && filePath.size() == 0) {
                ToastUtils.SingleToastUtil(this, "文件类或图片类必须要提交一个");
            } else {
                // The flatMap functions in these observables run only on subscription, so the
                // compression and request building happen on the io scheduler chosen below.
                Observable<FileBean> fileBeanObservable = uploadFile(pathToFile(filePath));
                Observable<ImageBean> imageBeanObservable = uploadImgs(pathToFile(imagesPath));

                // merge subscribes to both streams, so onNext receives both ImageBean and FileBean
                // values. onCompleted fires only after both streams finish, and the first error
                // ends the whole stream without calling upLoadMsg.
                Observable
                        .merge(fileBeanObservable, imageBeanObservable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                                upLoadMsg();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // This closes the waiting popup and tells the user; the form stays
                                // open with its lists intact.
                                ShowUtils.closePopwindow();
                                ToastUtils.SingleToastUtil(PatrolRiverMoreStyleActivity.this, "提交失败");
                            }

                            @Override
                            public void onNext(Object o) {
                                if (o instanceof ImageBean) {
                                    ImageBean image = (ImageBean) o;
                                    // Each new URL is prepended, so results p1 then p2 give
                                    // "base+p2,base+p1". The order follows when the uploads
                                    // finish, not the order of the list.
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
                                // The waiting popup appears before any upload starts. It is closed
                                // in onError here or by the post callbacks in upLoadMsg.
                                ShowUtils.inItPopwin(PatrolRiverMoreStyleActivity.this, "请等待");
                            }

                        });
            }


        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 0 replaces the whole image list with its "select_result"
        // extra. Code 205 replaces the attachment list with its "paths" extra. A missing intent or
        // extra leaves the list unchanged.
        if (requestCode == 0) {
            if (data != null) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                if (stringArrayListExtra != null) {
                    imagesPath.clear();
                    imagesPath.addAll(stringArrayListExtra);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
        if (requestCode == 205) {
            if (data != null) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("paths");
                if (stringArrayListExtra != null) {
                    filePath.clear();
                    filePath.addAll(stringArrayListExtra);
                    fileTypeMoreStyleAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * 批量上传图片
     */
    private Observable<ImageBean> uploadImgs(List<File> mlist) {
        // flatMap starts one upload per file without waiting for the previous one, so an empty
        // list completes at once with no items.
        return Observable.from(mlist)
                .flatMap(new Func1<File, Observable<ImageBean>>() {
                    @Override
                    public Observable<ImageBean> call(File file) {
                        // Each image is scaled down and recompressed, and the compressed file is
                        // sent under the original file name.
                        Bitmap bitmap = PictureUtil.getSmallBitmap(file.getPath());
                        File fileCompressed = PictureUtil.compressImage(bitmap, file.getName());
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileCompressed);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        return HttpManager.getInstance().uploadImgs("www", body);


                    }
                });


    }

    /**
     * 批量上传文档
     */
    private Observable<FileBean> uploadFile(List<File> mlist) {

        return Observable.from(mlist)
                .flatMap(new Func1<File, Observable<FileBean>>() {
                    @Override
                    public Observable<FileBean> call(File file) {

                        // Attachments are sent without any processing. Each name is prepended as
                        // its request is built, in list order, so [a, b] gives filenames "b,a".
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        if (TextUtils.isEmpty(filenames)){
                            filenames=file.getName();
                        }else {
                            filenames=file.getName()+","+filenames;
                        }

                        return HttpManager.getInstance().uploadFiles(System.currentTimeMillis() + "", body);

                    }
                });

    }

    //将String类型的图片路径集合转成File类型的集合
    public List<File> pathToFile(ArrayList<String> filePath) {
        // Only File objects are created here; nothing checks that the paths exist.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < filePath.size(); i++) {
            files.add(new File(filePath.get(i)));
        }
        return files;
    }



    /**
     * Posts the collected record. It builds a new bean that is not stored in Realm, so sending it
     * does not touch any stored draft until the post succeeds.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void upLoadMsg() {

        PatrolMoreStyleBean patrolMoreStyleBean = new PatrolMoreStyleBean();
        patrolMoreStyleBean.setUserId(SPUtil.get("userId", "null").toString());
        patrolMoreStyleBean.setPicUrl(imgs);
        // Counts are derived the same way as for drafts, so an empty string counts as 0 entries.
        patrolMoreStyleBean.setPicNums(imgs.isEmpty() ? 0 : imgs.split(",").length);
        patrolMoreStyleBean.setFileUrl(files);
        patrolMoreStyleBean.setFileNums(files.isEmpty() ? 0 : files.split(",").length);
        patrolMoreStyleBean.setFileName(filenames);
        patrolMoreStyleBean.setDescribe(TextUtils.isEmpty(tv_des.getText().toString()) ? "" : tv_des.getText().toString());
        // The picker and the form use "yyyy-MM-dd HH:mm", so ":00" is appended to send seconds,
        // e.g. "yyyy-MM-dd HH:mm:00".
        patrolMoreStyleBean.setTm(tv_time.getText() + ":00");

        // The bean is flattened to a map by BeanUtils and posted asynchronously. The activity is
        // passed as the last argument of the call.
        OkHttpHelper.postAsyn(NetUrl.baseUrl + "patrolOther/insertPatrolOther",
                BeanUtils.objectToMap(patrolMoreStyleBean), new OkHttpHelper.ResultCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The draft is removed only after a successful post and only in edit mode.
                        // The null check covers a draft that no longer exists.
                        if (moreStyleId != null) {
                            // 清除草稿
                            mRealm.beginTransaction();
                            PatrolMoreStyleBean patrolMoreStyleBeanWithDel = mRealm.where(PatrolMoreStyleBean.class).equalTo("id", moreStyleId).findFirst();
                            if (patrolMoreStyleBeanWithDel != null) {
                                patrolMoreStyleBeanWithDel.deleteFromRealm();
                            }
                            mRealm.commitTransaction();
                        }
                        ShowUtils.closePopwindow();
                        ToastUtils.SingleToastUtil(PatrolRiverMoreStyleActivity.this, "提交成功");

                        finish();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the popup closes and the form stays open, and any draft is
                        // kept.
                        super.onError(request, e);
                        ShowUtils.closePopwindow();
                        ToastUtils.SingleToastUtil(PatrolRiverMoreStyleActivity.this, "提交失败");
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
