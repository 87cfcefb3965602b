/*
 * Shows one stored patrol problem draft, looked up in Realm by the "id" extra, and lets the user
 * change its position, river, department and native-handling flag before uploading or deleting it.
 * The upload runs in stages: uploadProblem compresses the images on a worker thread, uploadFile
 * sends them one by one and collects their server paths, and uploadProblemToHttp submits the
 * problem. A successful submission removes the draft and closes the screen. River, reach and
 * department picks arrive through onActivityResult into fields that are read only at submission.
 * dataBean is a Realm-managed object, so every write to it runs inside executeTransaction.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems.draft;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.ImageAdapter;
import com.talmevan.hnriverchiefs.api.ApiService;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.subscriber.ApiSubscriber;
import com.talmevan.hnriverchiefs.api.upload.DefaultProgressListener;
import com.talmevan.hnriverchiefs.api.upload.RetrofitUtil;
import com.talmevan.hnriverchiefs.api.upload.UploadFileRequestBody;
import com.talmevan.hnriverchiefs.bean.ProBean;
import com.talmevan.hnriverchiefs.bean.ResultImageBean;
import com.talmevan.hnriverchiefs.bean.UploadProblemBean;
import com.talmevan.hnriverchiefs.db.RealmUtils;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.ChooseRiverActivity2;
import com.talmevan.hnriverchiefs.ui.patrol.problems.OfficeAdminActivity2;
import com.talmevan.hnriverchiefs.ui.patrol.problems.PositionMapSelectActivity;
import com.talmevan.hnriverchiefs.utils.GridSpacingItemDecoration;
import com.talmevan.hnriverchiefs.utils.PictureUtil;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;
import com.talmevan.hnriverchiefs.utils.TypeAndStatusUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 巡查问题草稿箱的详情界面
 */

public class ProblemDraftDetailActivity extends AppBaseTranslationTitleBarActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.problem_detail)
    TextView problemDetail;
    @BindView(R.id.image_recycle)
    RecyclerView imageRecycle;
    @BindView(R.id.problem_type)
    TextView problemType;
    @BindView(R.id.problem_addr)
    TextView problemAddr;
    @BindView(R.id.problem_draft_del)
    TextView problemDraftDel;
    @BindView(R.id.report_obj)
    TextView ReportObjTv;
    @BindView(R.id.choose_river)
    TextView chooseRiver;
    @BindView(R.id.isNativeBox)
    CheckBox isNativeBox;

    /**
     * Local image paths shown in the grid; filled from the draft's picture field and replaced
     * wholesale by an image-selection result.
     */
    private ArrayList<String> imagePath;
    private ArrayList<String> stringArrayListExtra;
    private ImageAdapter imageAdapter;
    private Intent intent;
    private Realm mRealm;
    private LinkedList dataBeenList;
    private Activity activity;
    /**
     * Server paths returned by image uploads, built up during one upload attempt and sent with the
     * problem.
     */
    private String tempImagePathString = "";
    private ProBean dataBean;
    private Gson gson;
    /**
     * Id of the chosen department; an empty string means none was chosen, which blocks upload
     * unless the native box is checked.
     */
    private String officeAdmin = "";
    private String riverId = "";
    private String reachId = "";
    /**
     * Query result for the draft id; dataBean is taken from its first element.
     */
    private RealmResults<ProBean> probelmList;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1:
                    if (msg.what > 0) {
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_problem_draft_details);
        ButterKnife.bind(this);
        activity = this;
        intent = getIntent();
        mRealm = RealmUtils.getDefaultRealm();
        // A draft with the "id" extra must exist, because the first result is read next.
        probelmList = mRealm.where(ProBean.class).equalTo("id", getIntent().getStringExtra("id")).findAll();

        dataBean = probelmList.get(0);
        // Registered before the box is set from the draft, so the department label's enabled look
        // follows the stored flag.
        isNativeBox.setOnCheckedChangeListener(this);


        problemDetail.setText(dataBean.getDescribe());

        problemAddr.setText(dataBean.getPosition());
        // The stored type is a key into the type map, and its display text is shown.
        problemType.setText(TypeAndStatusUtil.getProblemTpye().get(dataBean.getType()));
        time.setText(dataBean.getTime());
        // The stored flag must be non-null; any value other than "0" or "1" leaves the box as
        // inflated.
        if (dataBean.getNativeprocessing().equals("0")) {
            isNativeBox.setChecked(false);
        } else if (dataBean.getNativeprocessing().equals("1")) {
            isNativeBox.setChecked(true);
        }
        // The river and the responsible person kept with the draft, when they were chosen.
        riverId = dataBean.getSectionId();
        reachId = dataBean.getReachId();
        if (dataBean.getSectionName() != null) {
            chooseRiver.setText(dataBean.getSectionName());
        }
        // The presence check uses the name, but the stored user id is what gets submitted.
        if (dataBean.getCuurName() != null) {
            officeAdmin = dataBean.getCuurUserId();
            ReportObjTv.setText(dataBean.getCuurName());
        }
        imagePath = new ArrayList<>();
        if (dataBean.getPicture() != null) {
            // Java's split drops trailing empty strings, so "a.jpg;b.jpg;" gives two paths, the
            // same as "a.jpg;b.jpg".
            imagePath.addAll(Arrays.asList(dataBean.getPicture().split(";")));
        }
        // Three-column grid of the draft's images.
        imageRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        imageRecycle.addItemDecoration(new GridSpacingItemDecoration(3, 50, false));
        imageRecycle.setItemAnimator(new DefaultItemAnimator());
        imageAdapter = new ImageAdapter(this, imagePath);
        imageRecycle.setAdapter(imageAdapter);
    }

    /**
     * Removes the draft inside a write transaction and closes the screen; after this dataBean is
     * no longer valid and must not be read.
     */
    private void delete() {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                dataBean.deleteFromRealm();
                finish();
            }
        });
    }




    //设置需要点击的控件
    @OnClick({R.id.problem_draft_del, R.id.patrol_problem_upload, R.id.problem_addr, R.id.report_obj, R.id.choose_river})
    public void onClick(View view) {
        if (view.getId() == R.id.problem_draft_del) {
            delete();
        } else if (view.getId() == R.id.patrol_problem_upload) {

            // The river counts as unchosen while the label's text still equals the prompt string.
            if (chooseRiver.getText().equals("请选择河道")) {
                Toast.makeText(this, "请选择河道", Toast.LENGTH_SHORT).show();
            } else if (isNativeBox.isChecked() == false && officeAdmin.equals("")) {
                Toast.makeText(this, "请选择职能部门", Toast.LENGTH_SHORT).show();
            } else {
                uploadProblem();
            }


        } else if (view.getId() == R.id.problem_addr) {
            // Opens the map picker at the draft's current position and coordinates; the chosen
            // place comes back with result code 200.
            Intent intent = new Intent(this, PositionMapSelectActivity.class);

            intent.putExtra("position", dataBean.getPosition());
            intent.putExtra("lttd", dataBean.getLttd());
            intent.putExtra("lgtd", dataBean.getLgtd());
            startActivityForResult(intent, 200);
        } else if (view.getId() == R.id.report_obj) {

            Intent intent = new Intent(this, OfficeAdminActivity2.class);
            startActivityForResult(intent, 500);
        } else if (view.getId() == R.id.choose_river) {
            Intent intent = new Intent(this, ChooseRiverActivity2.class);
            startActivityForResult(intent, 600);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An image-selection result replaces the whole image list rather than appending to it.
        if (requestCode == 0 && data != null) {
            stringArrayListExtra = data.getStringArrayListExtra("select_result");
            if (stringArrayListExtra != null) {
                imagePath.clear();
                imagePath.addAll(stringArrayListExtra);
                imageAdapter.notifyDataSetChanged();
            }
        }
        // Picker results are told apart by the result code each picker sets, not by the request
        // code.
        if (resultCode == 200) {
            // dataBean 是受 Realm 管理的对象，只能在写事务中修改
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Missing coordinate extras become 0.0.
                    dataBean.setLttd(data.getDoubleExtra("lttd", 0.0));
                    dataBean.setLgtd(data.getDoubleExtra("lgtd", 0.0));
                    dataBean.setPosition(data.getStringExtra("position"));
                }
            });
            problemAddr.setText(data.getStringExtra("position"));

        } else if (resultCode == 300) {
            // Department and river choices stay in fields and are not written back to the draft,
            // unlike the position.
            ReportObjTv.setText(data.getStringExtra("reportObj"));
            officeAdmin = data.getStringExtra("officeAdmin");


        } else if (resultCode == 400) {

            chooseRiver.setText(data.getStringExtra("riverNmae"));
            // This branch changes only the river id; the reach id already held is kept.
            riverId = data.getStringExtra("riverId");


        } else if (resultCode == 500) {
            officeAdmin = data.getStringExtra("id");
            ReportObjTv.setText(data.getStringExtra("name"));
        } else if (resultCode == 600) {
            chooseRiver.setText(data.getStringExtra("name"));
            riverId = data.getStringExtra("id");
            // This branch sets the river and the reach together.
            reachId = data.getStringExtra("reachId");
        }
    }

    /**
     * 上传巡查问题
     */

    public void uploadProblem() {
        // Each attempt sends only the server paths of its own image uploads.
        tempImagePathString = "";
        // With no images the problem is submitted at once and tempImagePathString stays empty.
        if (imagePath.size() == 0) {
            uploadProblemToHttp();
        } else {
            //开线程将图片压缩，压缩完成后逐个上传
            Handler compressedPathsHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    ArrayList<String> filePath = (ArrayList<String>) msg.obj;
                    // uploadFile consumes its list by removing entries, so it is handed a copy.
                    ArrayList<String> pathsCopy = (ArrayList<String>) filePath.clone();
                    ShowUtils.closePopwindow();
                    uploadFile(pathsCopy);
                    super.handleMessage(msg);
                }
            };
            ShowUtils.inItPopwin(activity, "正在压缩图片");
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < imagePath.size(); i++) {
                        Bitmap bitmap = PictureUtil.getSmallBitmap(imagePath.get(i));
                        // Names are the timestamp to the second followed by the index, so images
                        // compressed within the same second still get distinct files, such as
                        // <timestamp>0 and <timestamp>1.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date(System.currentTimeMillis());
                        String filename = simpleDateFormat.format(date);
                        File file = PictureUtil.compressImage(bitmap, filename + i);
                        arrayList.add(file.getPath());
                    }
                    Message message = new Message();
                    message.obj = arrayList;
                    // Hands the compressed paths, in the same order as imagePath, back to the main
                    // thread.
                    compressedPathsHandler.sendMessage(message);
                }
            });
            thread.start();
        }
    }

    private void uploadProblemToHttp() {
        // The patrol the draft was made in (null when made outside a patrol).
        String patrolId = dataBean.getPatrolid();
        // The checkbox state is saved to the draft first, because the request reads the flag from
        // dataBean.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                if (isNativeBox.isChecked()) {
                    dataBean.setNativeprocessing("1");
                } else {
                    dataBean.setNativeprocessing("0");
                }
            }
        });
        // tempImagePathString holds the server paths joined with ';', with a trailing ';' (for
        // example "p1;p2;"). It is empty when there were no images. When the problem is handled
        // natively, the department is sent as null (the chosen one is kept for a later attempt).
        HttpManager.getInstance().uploadProblem(dataBean.getType(), dataBean.getTime(), dataBean.getUserId(), dataBean.getNativeprocessing(), dataBean.getLttd(), dataBean.getLgtd(), dataBean.getPosition(),dataBean.getDescribe(), dataBean.getAddvcd(), patrolId, tempImagePathString, null, "0", "2", isNativeBox.isChecked() ? null : officeAdmin, riverId, reachId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(this, new ApiSubscriber.HttpOnResultListener<UploadProblemBean>() {
                    @Override
                    public void onNext(UploadProblemBean jsonObject) {

                        // The draft is deleted only after the server accepts the problem, so a
                        // failed attempt leaves it in place for another try.
                        delete();
                        Log.e("errrrrr", jsonObject.toString());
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
                        // On error the draft and the fields are kept; the next attempt resets
                        // tempImagePathString and uploads the images again.
                        Log.e("errrrrr", "失败了" + e);

                    }
                }));
    }

    /**
     * Uploads only the first path. On success it removes that path and calls itself with the rest,
     * and the last success triggers the problem submission. An empty list does nothing. On error
     * the chain stops, the user is told, and the problem is not submitted.
     */
    public void uploadFile(List<String> filePath) {
        File cutFile = null;

        if (filePath.size() > 0) {
            cutFile = new File(filePath.get(0));
        }
        if (cutFile != null) {
            final ApiService uploadFileService = RetrofitUtil.createService(ApiService.class);
            //构建要上传的文件
            final Map<String, String> optionMap = new HashMap<>();
            // The form fields carry the file name and a fixed "path" value.
            optionMap.put("name", cutFile.getName());
            optionMap.put("path", "path");
            Map<String, RequestBody> requestBodyMap = new HashMap<>();

            // The progress listener is given mHandler and the value 1, which is the arg1 case that
            // mHandler's switch tests.
            UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(cutFile, new DefaultProgressListener(mHandler, 1));
            // The part-map key embeds the quoted filename, so the part header reads name="file";
            // filename="<name>".
            requestBodyMap.put("file\"; filename=\"" + cutFile.getName(), fileRequestBody);
            uploadFileService.uploadFileInfo(optionMap, requestBodyMap).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultImageBean>() {
                @Override
                public void onStart() {
                    super.onStart();
                    loadOutStart();
                }
                @Override
                public void onCompleted() {
                    loadOnAfter();
                }
                @Override
                public void onError(Throwable e) {
                    loadOnAfter();
                    Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
                    Log.e("TAG", "上传失败", e);
                }
                @Override
                public void onNext(ResultImageBean result) {
                    // Paths are appended in upload order, which is the order of the images in the
                    // grid.
                    tempImagePathString = tempImagePathString + result.getNewPath() + ";";
                    Log.e("TAG", "-------------tempPath = " + tempImagePathString);
                    // The next upload starts from this callback, so only one file is in flight at
                    // a time.
                    filePath.remove(0);
                    if (filePath.size() == 0) {
                        uploadProblemToHttp();
                    } else {
                        uploadFile(filePath);
                    }
                    loadOnAfter();
                }
            });

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // When the problem is handled natively no department is needed, so the department label is
        // greyed out and stops responding to taps.
        if (compoundButton.equals(isNativeBox)) {
            if (isChecked) {
                ReportObjTv.setClickable(false);
                ReportObjTv.setTextColor(Color.GRAY);

            } else {
                ReportObjTv.setClickable(true);
                ReportObjTv.setTextColor(Color.BLACK);
            }
        }
    }
}
