/*
 * Web screen for the area problem page that also uploads pictures for it. When the page asks for
 * an upload, a multi-select photo picker opens with the page's earlier local paths preselected.
 * The picked files are filtered: any file already uploaded reuses its cached server path, and the
 * rest are compressed with Luban and uploaded. When the stream completes, local and server paths
 * are joined as "local,...||server,..." and passed to the page's getImagePathFromAndroid function.
 * mpathHash outlives each batch, so a file is uploaded only once per activity instance.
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
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;
import com.talmevan.hnriverchiefs.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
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

public class ProblemInfoActivity extends BaseWebActivity {
    Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void loadUrl(String url) {
        // The argument is replaced by the areaProblem address with the stored userId and addvcd,
        // "null" as the default, plus the current millis as time.
        url = NetUrl.baseUrl + "pages/problem/areaProblem.jsp?userId=" + SPUtil.get("userId", "null") + "&addvcd=" + SPUtil.get("addvcd", "null") + "&time=" + System.currentTimeMillis();
        super.loadUrl(url);
    }

    /**
     * Holds the preselection passed to the picker, then the picker's result. Both
     * setOpenImageManager and onActivityResult clear it before use.
     */
    ArrayList<String> stringArrayListExtra = new ArrayList<>();

    /**
     * Maps a local absolute path to its server path. It is read in a filter on the io thread and
     * written in onNext on the main thread, hence the synchronized wrapper.
     */
    Map<String, String> mpathHash = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Both buffers are rebuilt for each batch and appended from both threads, which the
     * StringBuffer locking allows.
     */
    private StringBuffer localPath;
    private StringBuffer servicePath;

    /**
     * path uses the same "local||server" format the page receives. Only the part before "||" is
     * used, split on commas: "a.jpg,b.jpg||x,y" preselects a.jpg and b.jpg. A null or empty path
     * opens the picker with nothing selected.
     */
    public void setOpenImageManager(String path) {
        stringArrayListExtra.clear();
        if (!TextUtils.isEmpty(path)) {
            String localPart = path.split("\\|\\|")[0];
            String[] split = localPart.split(",");
            for (int n = 0; n < split.length; n++) {
                String local = split[n];
                stringArrayListExtra.add(local);
            }
        }
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        // At most 9 pictures in total; request code 202 is matched in onActivityResult.
        intent.setMaxTotal(9);
        intent.setSelectedPaths(stringArrayListExtra);
        startActivityForResult(intent, 202);
    }


    @Override
    public void showUploadActivity(String path) {
        setOpenImageManager(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one returning no data, leaves the page untouched and starts no
        // upload.
        if (requestCode == 202 && data != null && resultCode == RESULT_OK) {
            stringArrayListExtra.clear();
            stringArrayListExtra.addAll(data.getStringArrayListExtra("select_result"));
            List<File> mlist = new ArrayList<File>();
            for (int i = 0; i < stringArrayListExtra.size(); i++) {
                mlist.add(new File(stringArrayListExtra.get(i)));
            }
            uploadImgs(mlist);
        }
    }

    private void uploadImgs(List<File> mlist) {
        // Fresh buffers make the result describe only this batch, although the path cache carries
        // over.
        localPath = new StringBuffer();
        servicePath = new StringBuffer();
        mSubscription = Observable.from(mlist)
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        // File.length is 0 for an empty or missing file, so such picks are dropped
                        // and appear in neither list.
                        return file.length() > 0;
                    }
                })
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        String absolutePath = file.getAbsolutePath();
                        // Cache hit: the pair is appended at once and the file skips compression
                        // and upload. Entries therefore follow the order they are appended, not
                        // the pick order.
                        if (mpathHash.get(absolutePath) != null) {
                            localPath.append(absolutePath + ",");
                            servicePath.append(mpathHash.get(absolutePath) + ",");
                            return false;

                        }
                        return true;
                    }
                })
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        // last keeps only the final file Luban emits for this input.
                        return Luban.get(ProblemInfoActivity.this).load(file).putGear(Luban.THIRD_GEAR).asObservable().last();
                    }
                }, new Func2<File, File, Pair<File, File>>() {
                    @Override
                    public Pair<File, File> call(File file, File compressed) {
                        // Keeping the original beside the compressed file lets the result report
                        // the path the user picked, not the compressed copy.
                        return Pair.create(file, compressed);
                    }
                })
                .flatMap(new Func1<Pair<File, File>, Observable<ImageBean>>() { //压缩图片转化为Part转化为Bean
                    @Override
                    public Observable<ImageBean> call(Pair<File, File> files) {
                        File file = files.second;
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        String imageName = file.getName();
                        // Names ending in .png, .jpg, .jpeg or bmp are kept; any other name gets
                        // .png added, so "abc" is sent as "abc.png".
                        if (!imageName.endsWith(".png") && !imageName.endsWith(".jpg") && !imageName.endsWith(".jpeg") && !imageName.endsWith("bmp")) {
                            imageName = imageName + ".png";
                        }
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageName, requestFile);
                        return HttpManager.getInstance().uploadHandlerImg("www", body);
                    }
                }, new Func2<Pair<File, File>, ImageBean, Pair<File, ImageBean>>() {
                    @Override
                    public Pair<File, ImageBean> call(Pair<File, File> files, ImageBean imageBean) {
                        // Each server path stays with the picked file it was uploaded from.
                        return Pair.create(files.first, imageBean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<File, ImageBean>>() {
                    @Override
                    public void onCompleted() {
                        // 去掉末尾的逗号（列表为空时无需处理）
                        String relLocalPaths = localPath.length() > 0 ? localPath.replace(localPath.length() - 1, localPath.length(), "").toString() : "";
                        String relServicePaths = servicePath.length() > 0 ? servicePath.replace(servicePath.length() - 1, servicePath.length(), "").toString() : "";
                        // For locals "a.jpg,b.jpg" and servers "s1,s2" this gives
                        // "a.jpg,b.jpg||s1,s2", the format setOpenImageManager reads back. An
                        // empty batch sends "||".
                        String result = relLocalPaths + "||" + relServicePaths;

                        // toJsString turns the result into a single-quoted script literal so it is
                        // passed as one string argument.
                        String url = "javascript:getImagePathFromAndroid(" + toJsString(result) + ")";
                        mWebView.loadUrl(url);
                        ShowUtils.closePopwindow();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is sent to the page and onCompleted does not follow.
                        // Uploads that already succeeded stay in mpathHash, so a retry reuses
                        // them.
                        ShowUtils.closePopwindow();
                        ToastUtils.SingleToastUtil(ProblemInfoActivity.this, "上传失败");
                    }

                    @Override
                    public void onNext(Pair<File, ImageBean> uploaded) {
                        String newPath = uploaded.second.getNewPath();
                        String mlocalpath = uploaded.first.getAbsolutePath();
                        localPath.append(mlocalpath + ",");
                        servicePath.append(newPath + ",");
                        // Caching the pair lets a later batch that reselects this file skip its
                        // upload.
                        mpathHash.put(mlocalpath, newPath);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribe is called, before any file is processed, so
                        // the wait popup is up before work begins.
                        ShowUtils.inItPopwin(ProblemInfoActivity.this, "请等待");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending uploads from calling back into the WebView after the
        // activity is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private static String toJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2).append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '/' || c == ',' || c == '.' || c == '_' || c == '-' || c == '|' || c == ':') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int k = hex.length(); k < 4; k++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.append('\'').toString();
    }

}
