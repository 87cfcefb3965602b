/*
 * Shows the pending-review patrol problem list in a web page and handles the page's photo upload
 * requests. When the page calls showUploadActivity with its current path string, a multi-select
 * picker opens with those local photos preselected. On return, the picked files are filtered,
 * compressed and uploaded, and a combined 'local paths||server paths' string is passed back to the
 * page's getImagePathFromAndroid function. mpathHash keeps local-to-server paths across runs, so
 * photos already sent are reused instead of uploaded again.
 */
package com.talmevan.hnriverchiefs.ui;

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

public class WaitForToCheckActivity extends BaseWebActivity {


    /**
     * Rebuilt at the start of each uploadImgs run. Reused photos are appended by the second filter
     * and fresh uploads by onNext; each adds its local path or server path followed by a trailing
     * comma.
     */
    private StringBuffer localPath;
    private StringBuffer servicePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("待复核");

    }

    @Override
    public void loadUrl(String url) {
        // Ignores the url argument and always loads the review list for the stored user. If no
        // userId is saved, the literal text null is sent.
        String myUrl = NetUrl.baseUrl + "pages/patrol_problem/dfu_list.jsp?userId=" + SPUtil.get("userId", "null");
        super.loadUrl(myUrl);
    }

    /**
     * Local paths currently selected: preselected from the page's string, then replaced by the
     * picker result.
     */
    ArrayList<String> stringArrayListExtra = new ArrayList<>();
    /**
     * Maps a picked file's absolute path to the server path it was uploaded to. It is synchronized
     * because the filter reads it on the io scheduler and onNext writes it on the main thread.
     */
    Map<String, String> mpathHash = Collections.synchronizedMap(new HashMap<String, String>());

    public void setOpenImageManager(String imagesPaths) {
        stringArrayListExtra.clear();
        if (!TextUtils.isEmpty(imagesPaths)) {
            // Only the text before the first '||' is used, so 'a.jpg,b.jpg||s1,s2' preselects
            // a.jpg and b.jpg. A null or empty string leaves the list empty.
            String localPart = imagesPaths.split("\\|\\|")[0];
            String[] split = localPart.split(",");
            for (int i = 0; i < split.length; i++) {
                String local = split[i];
                stringArrayListExtra.add(local);
            }
        }
        PhotoPickerIntent intent = new PhotoPickerIntent(WaitForToCheckActivity.this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(9); // 最多选择照片数量
        intent.setSelectedPaths(stringArrayListExtra); // 已选中的照片地址， 用于回显选中状态
        // Request code 202 is matched in onActivityResult.
        startActivityForResult(intent, 202);
    }

    @Override
    public void showUploadActivity(String images) {
        // Overrides the base-class hook and forwards the page's path string to the picker.
        setOpenImageManager(images);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 202) {
            // If the picker is cancelled or returns no data, nothing is uploaded and the page is
            // not called.
            if (data != null && resultCode == RESULT_OK) {
                stringArrayListExtra.clear();
                // The picker's full selection replaces the list, including photos that were
                // preselected from the page.
                stringArrayListExtra.addAll(data.getStringArrayListExtra("select_result"));
                List<File> mlist = new ArrayList<>();
                for (int i = 0; i < stringArrayListExtra.size(); i++) {
                    mlist.add(new File(stringArrayListExtra.get(i)));
                }
                uploadImgs(mlist);
            }
        }

    }

    /**
     * Kept so onDestroy can cancel an upload that is still running.
     */
    Subscription mSubscription;

    //上传图片
    private void uploadImgs(List<File> mlist) {
        localPath = new StringBuffer();
        servicePath = new StringBuffer();
        mSubscription = Observable.from(mlist)
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        // Drops empty files and paths that do not exist, since File.length()
                        // returns 0 for a missing file.
                        return file.length() > 0;
                    }
                })    //过滤条件
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        // A cached file is appended to the result lists here and then dropped, so
                        // it never reaches compression or upload.
                        Boolean needsUpload = true;
                        String absolutePath = file.getAbsolutePath();
                        if (mpathHash.get(absolutePath) != null) {
                            localPath.append(absolutePath + ",");
                            servicePath.append(mpathHash.get(absolutePath) + ",");
                            needsUpload = false;
                        }
                        return needsUpload;
                    }
                })
                //压缩
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        return Luban.get(WaitForToCheckActivity.this)
                                .load(file)
                                .putGear(Luban.THIRD_GEAR)
                                .asObservable().last();   //只取最终的压缩结果
                    }
                }, new Func2<File, File, Pair<File, File>>() {
                    @Override
                    public Pair<File, File> call(File file, File compressed) {
                        // Pairs the original with the compressed file, so the cache and the result
                        // lists later use the picked path rather than the compressed file's path.
                        return Pair.create(file, compressed);
                    }
                })
                //上传图片
                .flatMap(new Func1<Pair<File, File>, Observable<ImageBean>>() {
                    @Override
                    public Observable<ImageBean> call(Pair<File, File> files) {
                        File file = files.second;
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        //使用MultipartBody.Part封装表单数据，"file":上传的key
                        String imageName = file.getName();
                        // Names without a .png, .jpg, .jpeg or bmp ending get .png appended; a
                        // compressed file named x.webp is sent as x.webp.png.
                        if (!imageName.endsWith(".png") && !imageName.endsWith(".jpg") && !imageName.endsWith(".jpeg") && !imageName.endsWith("bmp")) {
                            imageName += ".png";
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
                }).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<File, ImageBean>>() {
                    @Override
                    public void onCompleted() {
                        StringBuffer relLocalPaths = localPath;
                        if (localPath.length() > 0) {
                            // Removes the trailing comma. An empty buffer stays empty, so if no
                            // file was kept the result is just '||'.
                            relLocalPaths = localPath.replace(localPath.length() - 1, localPath.length(), "");
                        }
                        StringBuffer relServicePaths = servicePath;
                        if (servicePath.length() > 0) {
                            relServicePaths = servicePath.replace(servicePath.length() - 1, servicePath.length(), "");
                        }
                        // For locals /a.jpg,/b.jpg and servers s1,s2 the page receives
                        // '/a.jpg,/b.jpg||s1,s2', the same shape setOpenImageManager splits.
                        String result = relLocalPaths.toString() + "||" + relServicePaths;
                        // Escaped so that quotes, backslashes or line breaks in a path cannot end
                        // the single-quoted JavaScript literal.
                        String url = "javascript:getImagePathFromAndroid('" + escapeJsString(result) + "')";
                        mWebView.loadUrl(url);
                        ShowUtils.closePopwindow();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the page is not updated, but photos uploaded before the error
                        // stay in mpathHash and are skipped on the next attempt.
                        ShowUtils.closePopwindow();
                        ToastUtils.SingleToastUtil(WaitForToCheckActivity.this, "上传失败");
                    }

                    @Override
                    public void onNext(Pair<File, ImageBean> uploaded) {
                        String mNewPath = uploaded.second.getNewPath();
                        String mLocalPath = uploaded.first.getAbsolutePath();
                        localPath.append(mLocalPath + ",");
                        servicePath.append(mNewPath + ",");
                        // Caching by the picked path lets a later run skip re-uploading this
                        // photo.
                        mpathHash.put(mLocalPath, mNewPath);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The wait popup is shown before the first file is processed and closed in
                        // onCompleted or onError.
                        ShowUtils.inItPopwin(WaitForToCheckActivity.this, "请等待");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            // Cancelling stops pending uploads and keeps their callbacks from reaching the WebView
            // after the activity is destroyed.
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    //转义为JavaScript字符串字面量内容
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
