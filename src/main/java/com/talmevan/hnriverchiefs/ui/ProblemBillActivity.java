/*
 * Hosts the problem-bill web page and lets it attach photos. The page calls showUploadActivity
 * with its current selection, written as "local paths||server paths". That opens a multi-select
 * photo picker with those local paths already ticked. When the picker returns, each chosen file is
 * either taken from the cache of earlier uploads or compressed and uploaded on an io thread. After
 * the last upload, the local and server path lists go back to the page through a JavaScript call
 * in the same "local||server" form. The mpathHash cache lasts as long as the activity, so a photo
 * chosen again in a later pick is not uploaded again.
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

/**
 * Desc: 问题挂账
 */

public class ProblemBillActivity extends BaseWebActivity {

    /**
     * Holds the selected local paths. It is refilled from the page's string before the picker
     * opens, then replaced by the picker's result.
     */
    ArrayList<String> stringArrayListExtra = new ArrayList<>();

    /**
     * Maps a local absolute path to the server path its upload returned. The filter step reads it
     * on the io thread and onNext writes it on the main thread, which is why it is a synchronized
     * map.
     */
    Map<String, String> mpathHash = Collections.synchronizedMap(new HashMap<String, String>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("问题挂账");
    }

    @Override
    public void loadUrl(String url) {

        // As in the other pages, a missing user id is sent as the text "null".
        String myUrl = NetUrl.baseUrl + "pages/patrol_problem/account_list.jsp?" +
                "userId=" + SPUtil.get("userId", "null");

        super.loadUrl(myUrl);
    }

    /**
     * Only the part before the first "||" is used, split on commas. For example,
     * "a.jpg,b.jpg||x,y" preselects [a.jpg, b.jpg]. A null or empty string opens the picker with
     * nothing preselected.
     */
    public void setOpenImageManager(String data) {

        stringArrayListExtra.clear();

        if (!TextUtils.isEmpty(data)) {
            String[] split = data.split("\\|\\|");
            String[] split1 = split[0].split(",");
            for (int i = 0; i < split1.length; i++) {
                String local = split1[i];
                stringArrayListExtra.add(local);
            }
        }

        // Up to 9 photos in total, camera allowed. Request code 202 is the one onActivityResult
        // checks for.
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true); // 是否显示拍照
        intent.setMaxTotal(9); // 最多选择照片数量
        intent.setSelectedPaths(stringArrayListExtra); // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, 202);

    }

    @Override
    public void showUploadActivity(String path) {
        // This is the web page's hook into the picker; the path string is passed on unchanged.
        setOpenImageManager(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent or a result other than RESULT_OK, such as a cancel, leaves the previous
        // selection and the page unchanged.
        if (requestCode == 202 && data != null) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // The picker's result replaces the whole selection. Every selected file, including
            // files uploaded before, goes through uploadImgs, where cached ones skip the upload.
            stringArrayListExtra.clear();
            stringArrayListExtra.addAll(data.getStringArrayListExtra("select_result"));
            List<File> mlist = new ArrayList<>();
            for (int i = 0; i < stringArrayListExtra.size(); i++) {
                mlist.add(new File(stringArrayListExtra.get(i)));
            }
            uploadImgs(mlist);
        }

    }

    /**
     * These are recreated at the start of each upload run. Each entry ends with a comma, which
     * onCompleted trims.
     */
    private StringBuffer localPath;
    private StringBuffer servicePath;

    /**
     * Kept so that onDestroy can cancel an upload that is still running.
     */
    Subscription mSubscription;

    private void uploadImgs(List<File> mlist) {

        localPath = new StringBuffer();
        servicePath = new StringBuffer();

        mSubscription = Observable.from(mlist)
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {

                        // File.length() is 0 for an empty or missing file, so such files are
                        // dropped without being reported.
                        return file.length() > 0;
                    }
                })
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {

                        // A file already in the cache is written straight into both buffers with
                        // its cached server path. It is then filtered out, so it is neither
                        // compressed nor uploaded.
                        String absolutePath = file.getAbsolutePath();

                        if (mpathHash.get(absolutePath) != null) {
                            localPath.append(absolutePath + ",");
                            servicePath.append(mpathHash.get(absolutePath) + ",");
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        // last() takes the final file Luban emits. It is paired with the original,
                        // so the compressed file is uploaded while the original path stays the
                        // cache key and the path sent to the page.
                        return Luban.get(ProblemBillActivity.this)
                                .load(file)  //传入要压缩的图片
                                .putGear(Luban.THIRD_GEAR)  //设定压缩档次
                                .asObservable().last();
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
                        // A name not ending in a listed extension gets ".png" added to it. For
                        // example, "abc" is sent as "abc.png".
                        if (!imageName.endsWith(".png") && !imageName.endsWith(".jpg")
                                && !imageName.endsWith(".jpeg") && !imageName.endsWith("bmp")) {
                            imageName += ".png";
                        }
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file",
                                imageName, requestFile);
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
                    public void onStart() {
                        super.onStart();
                        // The wait popup opened here is closed in either onCompleted or onError.
                        ShowUtils.inItPopwin(ProblemBillActivity.this, "请等待");
                    }

                    @Override
                    public void onCompleted() {

                        // Removes the trailing comma in place. For example, "a.jpg,b.jpg," becomes
                        // "a.jpg,b.jpg"; an empty buffer stays empty.
                        StringBuffer rel_local_paths = localPath.length() > 0 ? localPath.replace(localPath.length() - 1, localPath.length(), "") : localPath;
                        StringBuffer rel_service_paths = servicePath.length() > 0 ? servicePath.replace(servicePath.length() - 1, servicePath.length(), "") : servicePath;

                        // 回显 参数
                        String previewParm = rel_local_paths.toString()
                                + "||" + rel_service_paths;

                        // The argument is escaped so that no character in it can end the
                        // single-quoted JavaScript literal.
                        String url = "javascript:getImagePathFromAndroid('" + escapeJsString(previewParm) + "')";
                        mWebView.loadUrl(url);
                        ShowUtils.closePopwindow();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the page receives no call. Paths cached by earlier successful
                        // uploads stay in mpathHash.
                        ShowUtils.closePopwindow();
                        ToastUtils.SingleToastUtil(ProblemBillActivity.this, "上传失败");
                    }

                    @Override
                    public void onNext(Pair<File, ImageBean> uploaded) {

                        // Each upload adds one entry to both buffers and stores the pair in the
                        // cache, so a later pick of the same file reuses the server path.
                        String mNewPath = uploaded.second.getNewPath();
                        String mLocalPath = uploaded.first.getAbsolutePath();

                        localPath.append(mLocalPath + ",");
                        servicePath.append(mNewPath + ",");

                        mpathHash.put(mLocalPath, mNewPath);
                    }

                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the callbacks, so onNext, onCompleted and onError never touch the
        // web view after the activity is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ',' || c == '.' || c == '/' || c == '_' || c == '-' || c == '|' || c == ':') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
