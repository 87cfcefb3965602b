/*
 * Hosts a web page listing patrol problems and supplies it with image uploads. When the page calls
 * showUploadActivity, setOpenImageManager opens a multi-select photo picker preloaded with the
 * page's local paths. onActivityResult passes the picked files to uploadImgs, which runs an RxJava
 * chain. Each non-empty file either reuses its server path from mpathHash or is compressed with
 * Luban and uploaded through HttpManager. Local and server paths collect in localPath and
 * servicePath, and onCompleted sends them back as "locals||servers" to the page's
 * getImagePathFromAndroid function. onDestroy unsubscribes the pending chain and unregisters the
 * activity from AppManager.
 */
package com.talmevan.hnriverchiefs.ui.daily.indexproblem;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.bean.ImageBean;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.utils.AppManager;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;
import com.talmevan.hnriverchiefs.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class ProblemWaitForAcceptActivity extends BaseWebActivity {

    /**
     * Holds picked image paths. setOpenImageManager fills it for preselection and onActivityResult
     * refills it with the picker result; each fills it only after clearing it.
     */
    ArrayList<String> stringArrayListExtra = new ArrayList<>();
    /**
     * Maps a picked file's absolute path to its server path and lives as long as the activity.
     * Picking the same file again skips the upload. It is synchronized because the second filter
     * reads it on an io thread while onNext writes it on the main thread.
     */
    Map<String, String> mpathHash = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Holds only the most recent upload chain, so onDestroy can stop it.
     */
    Subscription mSubscription;

    /**
     * Comma-terminated absolute local paths, for example "/a.jpg,/b.jpg,". Each uploadImgs call
     * replaces it. The cache filter appends to it on an io thread and onNext appends to it on the
     * main thread.
     */
    private StringBuffer localPath;
    /**
     * Comma-terminated server paths, appended together with localPath in both the cache filter and
     * onNext.
     */
    private StringBuffer servicePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // Paired with removeActivity in onDestroy.
        AppManager.getInstance().addActivity(this);

    }

    @Override
    public void loadUrl(String url) {
        // Ignores the url argument. It builds the page URL from the stored userId (the literal
        // "null" if unset), the "type" extra (0 if absent) and the current milliseconds, so no two
        // loads request the same URL.
        super.loadUrl(NetUrl.baseUrl + "pages/patrol_problem/problem_list.jsp?userId=" +
                SPUtil.get("userId","null") +
                "&type=" + getIntent().getIntExtra("type", 0) +
                "&time=" + System.currentTimeMillis());
    }


    /**
     * Opens the picker with at most 9 images and camera enabled, preselecting the local part of
     * path. A null or empty path opens it with nothing selected. 202 must match the check in
     * onActivityResult.
     */
    public void setOpenImageManager(String path) {
        stringArrayListExtra.clear();
        if (!TextUtils.isEmpty(path)) {
            // path format: "local1,local2||server1,server2"; only the local part is preselected
            String[] split = path.split("\\|\\|")[0].split(",");
            for (int i = 0; i < split.length; i++) {
                String local = split[i];
                stringArrayListExtra.add(local);
            }
        }
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(9);
        intent.setSelectedPaths(stringArrayListExtra);
        startActivityForResult(intent, 202);
    }

    @Override
    public void showUploadActivity(String path) {
        // Entry point used by the base web activity. The page's path string goes straight to
        // setOpenImageManager.
        setOpenImageManager(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data are checked before the picker's
        // "select_result" list replaces the stored selection.
        if (requestCode == 202 && data != null) {
            stringArrayListExtra.clear();
            stringArrayListExtra.addAll(data.getStringArrayListExtra("select_result"));
            List<File> mlist = new ArrayList<>();
            for (int i = 0; i < stringArrayListExtra.size(); i++) {
                mlist.add(new File(stringArrayListExtra.get(i)));
            }
            // Every returned path becomes a File. Preselected files are passed too and are
            // resolved later from mpathHash if they were uploaded before.
            uploadImgs(mlist);
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        // Unsubscribing stops onNext, onCompleted and onError from running after destruction,
        // which means no WebView call and no toast.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '&' || c == '%' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Restarts both buffers on each call, so a new pick replaces the previous result string rather
     * than extending it.
     */
    private void uploadImgs(List<File> mlist) {
        localPath = new StringBuffer();
        servicePath = new StringBuffer();
        mSubscription = Observable.from(mlist)
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        // File.length() returns 0 for a missing file as well as an empty one, so
                        // both are dropped. Neither appears in the result.
                        return file.length() > 0;
                    }
                })
                // files already uploaded reuse their cached server path instead of uploading again
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        Boolean needsUpload = true;
                        String absolutePath = file.getAbsolutePath();
                        // Cached entries are recorded here, during filtering. Uploads are recorded
                        // later in onNext, and flatMap merges concurrent uploads, so the joined
                        // lists follow recording order rather than pick order.
                        if (mpathHash.get(absolutePath) != null) {
                            localPath.append(absolutePath + ",");
                            servicePath.append(mpathHash.get(absolutePath) + ",");
                            needsUpload = false;
                        }
                        return needsUpload;
                    }
                })
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        // Luban compresses at THIRD_GEAR and last() keeps only the final emitted
                        // file. The result selector pairs it with the original, so the cache key
                        // stays the picked file's path and not the compressed copy's.
                        return Luban.get(ProblemWaitForAcceptActivity.this)
                                .load(file)
                                .putGear(Luban.THIRD_GEAR)
                                .asObservable()
                                .last();
                    }
                }, new Func2<File, File, Pair<File, File>>() {
                    @Override
                    public Pair<File, File> call(File file, File compressed) {
                        return Pair.create(file, compressed);
                    }
                })
                .flatMap(new Func1<Pair<File, File>, Observable<ImageBean>>() {
                    @Override
                    public Observable<ImageBean> call(Pair<File, File> files) {
                        File file = files.second;
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        String imageName = file.getName();
                        // A name without a recognised image ending gets ".png" appended, for
                        // example "1502.tmp" becomes "1502.tmp.png". Names already ending in .png,
                        // .jpg, .jpeg or bmp are left as they are.
                        if (!imageName.endsWith(".png")
                                && !imageName.endsWith(".jpg")
                                && !imageName.endsWith(".jpeg")
                                && !imageName.endsWith("bmp")) {
                            imageName = imageName + ".png";
                        }
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("file", imageName, requestFile);

                        // Uploads the compressed file as the "file" form part and emits the
                        // server's ImageBean.
                        return HttpManager.getInstance().uploadHandlerImg("www", body);
                    }
                }, new Func2<Pair<File, File>, ImageBean, Pair<File, ImageBean>>() {
                    @Override
                    public Pair<File, ImageBean> call(Pair<File, File> files, ImageBean imageBean) {
                        // Each server path stays with the picked file it was uploaded from.
                        return Pair.create(files.first, imageBean);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<File, ImageBean>>() {
                    @Override
                    public void onCompleted() {
                        // drop the trailing comma, if any
                        StringBuffer relLocalPaths = localPath.length() > 0
                                ? localPath.replace(localPath.length() - 1, localPath.length(), "") : localPath;
                        StringBuffer relServicePaths = servicePath.length() > 0
                                ? servicePath.replace(servicePath.length() - 1, servicePath.length(), "") : servicePath;
                        // Example: locals "/a.jpg,/b.jpg" and servers "u1,u2" give
                        // "/a.jpg,/b.jpg||u1,u2". If nothing was recorded, the result is just
                        // "||".
                        String result = relLocalPaths.toString() + "||" + relServicePaths;
                        String url = "javascript:getImagePathFromAndroid(" + "'" + escapeJsString(result) + "')";
                        mWebView.loadUrl(url);
                        ShowUtils.closePopwindow();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page receives no callback on failure. Paths already cached before
                        // the error stay in mpathHash, so a retry skips those files.
                        ShowUtils.closePopwindow();
                        ToastUtils.SingleToastUtil(ProblemWaitForAcceptActivity.this, "上传失败");
                    }

                    @Override
                    public void onNext(Pair<File, ImageBean> uploaded) {
                        // Records the original file path with its server path and caches the pair
                        // for later picks.
                        String mNewPath = uploaded.second.getNewPath();
                        String mLocalPath = uploaded.first.getAbsolutePath();
                        localPath.append(mLocalPath + ",");
                        servicePath.append(mNewPath + ",");
                        mpathHash.put(mLocalPath, mNewPath);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs on the subscribing main thread before any item is emitted.
                        // It shows the wait popup, which onCompleted or onError closes.
                        ShowUtils.inItPopwin(ProblemWaitForAcceptActivity.this, "请等待");
                    }
                });
    }


}
