/*
 * Collects a river patrol problem report from a form, then either posts it to the server or stores
 * it in Realm as a local draft. onCreate fills the position fields from the cached AMap location,
 * builds the problem-type radio buttons and sets up the image grid. Child screens started from
 * onclick return the position, recipient and river through onActivityResult, which copies them
 * into fields. Submitting runs dialogConfirmReportProblem and then uploadProblem: with no images
 * it posts at once; otherwise a worker thread compresses the picked images, a Handler brings their
 * paths back, and uploadFile sends them one by one before uploadProblemToHttp posts the report
 * with the joined server paths. problemBean, the id fields and tempImagePathString are the state
 * these steps share, and they read and write it in that order.
 */
package com.talmevan.hnriverchiefs.ui.patrol.problems;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.ImageAdapter;
import com.talmevan.hnriverchiefs.api.ApiService;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.api.subscriber.ApiSubscriber;
import com.talmevan.hnriverchiefs.api.upload.DefaultProgressListener;
import com.talmevan.hnriverchiefs.api.upload.RetrofitUtil;
import com.talmevan.hnriverchiefs.api.upload.UploadFileRequestBody;
import com.talmevan.hnriverchiefs.app.GlobalVal;
import com.talmevan.hnriverchiefs.bean.ProBean;
import com.talmevan.hnriverchiefs.bean.ResultImageBean;
import com.talmevan.hnriverchiefs.bean.UploadProblemBean;
import com.talmevan.hnriverchiefs.db.RealmUtils;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.utils.AppManager;
import com.talmevan.hnriverchiefs.utils.DensityUtil;
import com.talmevan.hnriverchiefs.utils.GridSpacingItemDecoration;
import com.talmevan.hnriverchiefs.utils.PictureUtil;
import com.talmevan.hnriverchiefs.utils.SPUtil;
import com.talmevan.hnriverchiefs.utils.ShowUtils;
import com.talmevan.hnriverchiefs.utils.TimeFormatUtils;
import com.talmevan.hnriverchiefs.utils.TypeAndStatusUtil;
import com.talmevan.hnriverchiefs.widget.AddProblemTypeDialog;
import com.talmevan.hnriverchiefs.widget.FlowRadioGroup;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for reverse-geocode results, the problem-type radio group and the
 * local-processing checkbox, so each callback below checks which source fired.
 */
public class OtherProblemReportActivity extends AppBaseTranslationTitleBarActivity implements GeocodeSearch.OnGeocodeSearchListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holds this activity for use as a Context inside anonymous callbacks, where a bare this would
     * refer to the inner class.
     */
    private OtherProblemReportActivity activity;
    @BindView(R.id.location_address)
    TextView location_address;
    @BindView(R.id.choose_river)
    TextView chooseRiver;
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.problem_detail)
    EditText problemDetail;
    @BindView(R.id.patrol_problem_upload)
    TextView patrolProblemUpload;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.problem_save_draft)
    TextView problemSaveDraft;
    @BindView(R.id.problem_type)
    EditText problemType;
    @BindView(R.id.choose_report_obj)
    TextView chooseReportObj;
    @BindView(R.id.problem_type_radiogroup)
    FlowRadioGroup problemTypeRadiogroup;
    @BindView(R.id.btns)
    LinearLayout btns;
    @BindView(R.id.cancel)
    TextView cancel;
    /**
     * The launching intent; onRegeocodeSearched writes the address and POI list back into it as
     * extras.
     */
    private Intent intent;
    /**
     * Gathers the report fields from the form and the child screens; saveProblem copies it to
     * Realm, and uploadProblemToHttp reads it for the post.
     */
    private ProBean problemBean;
    private GeocodeSearch geocoderSearch;
    /**
     * Nothing in this class assigns it after this, so onRegeocodeSearched overwrites the address
     * label on every result.
     */
    private int keyValue = 0;
    private AddProblemTypeDialog dialog;
    private ImageAdapter imageAdapter;
    @BindView(R.id.imagesRecyleView)
    RecyclerView imagesRecylerView;
    /**
     * This is also the backing list of imageAdapter, so it is changed in place with clear and
     * addAll rather than replaced, and the adapter is then notified.
     */
    private ArrayList<String> imagesPath = new ArrayList<>();//已选择的所有图片地址
    private AMapLocation location;
    private AMapLocationClient mlocationClient;
    private ArrayList<String> stringArrayListExtra;//多选后选择的图片地址
    /**
     * Server paths of the uploaded images joined with ";"; uploadProblem resets it before each
     * attempt, and it is sent as the picture field.
     */
    private String tempImagePathString = "";
    private String addvcd = "";
    private String patrolId = "";
    @BindView(R.id.lgtd)
    TextView lgtd;
    @BindView(R.id.lttd)
    TextView lttd;
    @BindView(R.id.isNativeBox)
    CheckBox isNativeBox;

    /**
     * Id of the chosen recipient; an empty value fails validation unless local processing is
     * checked.
     */
    private String officeAdmin = "";
    private String riverName;
    /**
     * riverId and reachId start empty, and validation passes if either one has been set.
     */
    private String riverId = "";
    private String reachId = "";
    private String officeAdminName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the content view.
        setContentView(R.layout.activity_add_problem);
        ButterKnife.bind(this);
        activity = this;
        setTitle("添加问题");
        setRightTextView("巡河指南", "#cccccc");
        setNoClickTextView();
        problemBean = new ProBean();
        intent = getIntent();
        intent.getStringExtra("patrolId");
        // The patrol id comes from the launching intent, and uploadProblemToHttp reads the same
        // extra again when it posts.
        problemBean.setPatrolid(intent.getStringExtra("patrolId"));
        // Listeners, radio buttons and the image grid are set up before the location fill, so the
        // form is complete whether or not a location is cached.
        addListener();
        setRadioBtns();
        initList();
        // When no location is cached, the address label stays empty, and
        // dialogConfirmReportProblem then asks the user to pick a position on the map.
        location = GlobalVal.getaMapLocation();
        if (location != null) {
            addvcd = location.getAdCode();
            problemBean.setAddvcd(location.getAdCode());
            location_address.setText(location.getAddress());
            problemBean.setPosition(location.getAddress());
            problemBean.setLttd(location.getLatitude());
            lttd.setText(location.getLatitude() + "");
            problemBean.setLgtd(location.getLongitude());
            lgtd.setText(location.getLongitude() + "");
        }
    }

    private void addListener() {
        isNativeBox.setOnCheckedChangeListener(this);
        // Results of reverse-geocode searches on this GeocodeSearch arrive in onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(OtherProblemReportActivity.this);
        problemTypeRadiogroup.setOnCheckedChangeListener(this);
    }

    private void initList() {
        // The picked images are shown in a three-column grid with 20 px spacing.
        imagesRecylerView.setLayoutManager(new GridLayoutManager(this, 3));
        imagesRecylerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        imagesRecylerView.setItemAnimator(new DefaultItemAnimator());
        imageAdapter = new ImageAdapter(this, imagesPath);
        imagesRecylerView.setAdapter(imageAdapter);
    }

    //获取问题类型
    private void setRadioBtns() {
        // Only the map values are used, as button labels; onCheckedChanged stores the button's
        // index as the type, so the stored code follows this iteration order and not the map keys.
        for (Map.Entry<String, String> entry : TypeAndStatusUtil.getProblemTpye().entrySet()) {
            addRadioBtn(problemTypeRadiogroup, entry.getValue());
        }
    }

    @Override
    public void clickRightTextView() {
        super.clickRightTextView();
        doAcitivity(InspectionContentActivity.class);
    }

    /**
     * The button is inflated without a parent, so its layout params are set after it is added; for
     * example, the margins are 8 dp on the right and 5 dp below, converted to pixels for the
     * screen density.
     */
    private void addRadioBtn(RadioGroup radioGroup, String text) {
        int marginRight = DensityUtil.dip2px(this, 8);
        int marginBottom = DensityUtil.dip2px(this, 5);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RadioButton tempButton = (RadioButton) mInflater.inflate(
                R.layout.radiobtn, null);
        tempButton.setText(text);
        radioGroup.addView(tempButton);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, marginRight, marginBottom);
        tempButton.setLayoutParams(params);
    }

    /**
     * 创建问题数据
     */
    private void setProblemData() {
        // The user id falls back to the literal string "null" when nothing is stored.
        problemBean.setUserId(SPUtil.get("userId", "null").toString());
        String time = TimeFormatUtils.timeStamp2Date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        problemBean.setTime(time);
        problemBean.setDescribe(problemDetail.getText().toString());
        problemBean.setState("");
        // The position is re-read from the label so that a map pick that changed the label is
        // included.
        problemBean.setPosition(location_address.getText().toString());
        problemBean.setCuurUserId(officeAdmin);
        problemBean.setCuurName(officeAdminName);
        problemBean.setSectionId(riverId);
        problemBean.setReachId(reachId);
        problemBean.setSectionName(riverName);

        // The paths are joined with a trailing separator: [a.jpg, b.jpg] becomes "a.jpg;b.jpg;".
        // With no images, the picture field keeps its earlier value.
        int imageCount = imagesPath.size();
        if (imageCount > 0) {
            String imagePicPath = "";
            for (int i = 0; i < imageCount; i++) {
                imagePicPath += imagesPath.get(i) + ";";
            }
            problemBean.setPicture(imagePicPath);
        }
    }

    /**
     * The checks run in order, and only the first one that fails shows a toast, so the user fixes
     * one field at a time. A recipient is required only while the recipient field is clickable,
     * that is, while local processing is unchecked.
     */
    private void dialogConfirmReportProblem() {
        if (problemDetail.getText().toString().equals("")) {
            Toast.makeText(activity, "请输入问题内容", Toast.LENGTH_SHORT).show();
        } else if (problemType.getText().toString().equals("")) {
            Toast.makeText(activity, "请选择问题类型", Toast.LENGTH_SHORT).show();
        } else if (reachId.equals("") && riverId.equals("")) {
            Toast.makeText(this, "请选择河道", Toast.LENGTH_SHORT).show();
        } else if (officeAdmin.equals("") && chooseReportObj.isClickable()) {
            Toast.makeText(this, "请选择提交对象", Toast.LENGTH_SHORT).show();
        }  else if (location_address.getText().toString().equals("")) {
            Toast.makeText(this, "定位失败，请手动选择地理位置", Toast.LENGTH_LONG).show();
        } else {
            // Only "是" goes on to uploadProblem; "否" just closes the dialog and leaves the form as
            // it is.
            new AlertDialog.Builder(activity)
                    .setTitle("是否提交问题")
                    .setMessage("是否提交问题")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            uploadProblem();
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();
        }
    }


    /**
     * 上传问题
     */
    public void uploadProblem() {
        // The bean is filled from the form before branching, so both the direct post and the post
        // after image upload see the current values. Each attempt sends only the server paths of
        // its own image uploads.
        setProblemData();
        tempImagePathString = "";
        if (imagesPath.size() == 0) {
            uploadProblemToHttp();
        } else {
            //接收压缩后的图片路径并开始上传
            final Handler compressedPathsHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    ArrayList<String> filePath = (ArrayList<String>) msg.obj;
                    // A copy is passed because uploadFile removes entries from its list as each
                    // upload succeeds.
                    ArrayList<String> pathsCopy = (ArrayList<String>) filePath.clone();
                    uploadFile(pathsCopy);
                    // Pairs with the loadOutStart call made at the start of the worker thread.
                    loadOnAfter();
                    super.handleMessage(msg);
                }
            };

            //在子线程中压缩图片
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> arrayList = new ArrayList<>();
                    OtherProblemReportActivity.this.loadOutStart();
                    for (int i = 0; i < imagesPath.size(); i++) {
                        // Each image is scaled down and written to a new file named from the
                        // current time plus the index; for example, the second image gets the
                        // timestamp string followed by "1", so names stay distinct within the same
                        // second.
                        Bitmap bitmap = PictureUtil.getSmallBitmap(imagesPath.get(i));
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date(System.currentTimeMillis());
                        String time = simpleDateFormat.format(date);
                        File file = PictureUtil.compressImage(bitmap, time + i);
                        arrayList.add(file.getPath());
                    }
                    // The list of compressed file paths travels to the main-thread handler in
                    // msg.obj.
                    Message message = new Message();
                    message.obj = arrayList;
                    compressedPathsHandler.sendMessage(message);
                }
            });
            thread.start();
        }
    }

    /**
     * 保存刚刚创建的problem
     */
    private void saveProblem() {
        // A draft needs only a description and a type; river, recipient and position are not
        // checked here.
        if (problemDetail.getText().toString().equals("")) {
            Toast.makeText(this, "请输入问题内容", Toast.LENGTH_SHORT).show();
        } else if (problemType.getText().toString().equals("")) {
            Toast.makeText(this, "请选择问题类型", Toast.LENGTH_SHORT).show();
        } else {
            setProblemData();
            // "1" marks local processing and "0" marks it as sent on to a recipient; the same
            // mapping is used in uploadProblemToHttp.
            if (isNativeBox.isChecked()) {
                problemBean.setNativeprocessing("1");
                officeAdmin = null;
            } else {
                problemBean.setNativeprocessing("0");
            }
            // A fresh random UUID is set on each save, so saving twice stores two separate
            // records.
            problemBean.setId(UUID.randomUUID().toString());
            // The copy runs as an async Realm transaction, and finish() is called right after it
            // without waiting for it to complete.
            RealmUtils.getDefaultRealm().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealm(problemBean);
                }
            });
            finish();
        }
    }

    /**
     * 上传问题封装
     */

    private void uploadProblemToHttp() {
        // This flag is set here as well because the upload path does not go through saveProblem.
        if (isNativeBox.isChecked()) {
            problemBean.setNativeprocessing("1");
        } else {
            problemBean.setNativeprocessing("0");
        }

        // Reports made during an active patrol are marked "1", and all others "2".
        Boolean isPatroling = getIntent().getBooleanExtra("isPatroling", false);

        if (isPatroling) {
            problemBean.setIspatrol("1");
        } else {
            problemBean.setIspatrol("2");
        }

        problemBean.getType();
        // Position and description are read straight from the views, the patrol id from the
        // intent, and the picture field from tempImagePathString, which is empty when no images
        // were picked. The request runs on the io scheduler, and its results are delivered on the
        // main thread.
        HttpManager.getInstance().uploadProblem(problemBean.getType(), problemBean.getTime(), SPUtil.get("userId", "null").toString(), problemBean.getNativeprocessing(), problemBean.getLttd(), problemBean.getLgtd(), location_address.getText().toString(), problemDetail.getText().toString(), problemBean.getAddvcd(), getIntent().getStringExtra("patrolId"), tempImagePathString, null, "0", problemBean.getIspatrol(), officeAdmin, riverId, reachId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber(this, new ApiSubscriber.HttpOnResultListener<UploadProblemBean>() {
                    @Override
                    public void onNext(UploadProblemBean jsonObject)
                    {
                        //重新请求网络获取消息
                        MainActivity activity=(MainActivity)AppManager.getInstance().getActivity(MainActivity.class);
                        activity.updateNumMsg();

                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onstart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to ApiSubscriber's default handling, and the activity stays
                        // open with the form intact.
                        super.onError(e);
                    }
                }));
    }


    /**
     * Receives the upload progress messages from the DefaultProgressListener that uploadFile
     * builds with this handler and tag 1.
     */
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

    /**
     * Uploads the compressed images one at a time. Each success appends the server path to
     * tempImagePathString and drops the head of the list, then recurses on the rest. When the list
     * is empty, the problem itself is posted. An error ends the chain without posting the problem
     * and tells the user, and an empty list does nothing.
     */
    public void uploadFile(final List<String> filePath) {
        File cutFile = null;
        if (filePath.size() > 0) {
            cutFile = new File(filePath.get(0));
        }

        if (cutFile != null) {

            //被压缩后的上传
            ApiService uploadFileService = RetrofitUtil.createService(ApiService.class);

            Map<String, String> optionMap = new HashMap<>();
            // The real file name is sent as a separate "name" field.
            optionMap.put("name", cutFile.getName());
            optionMap.put("path", "path");
            Map<String, RequestBody> requestBodyMap = new HashMap<>();
            UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(cutFile,
                    new DefaultProgressListener(mHandler, 1));
            // The map key puts a filename into the multipart part header, so each file is sent as
            // part "file" with filename "name.jpg".
            requestBodyMap.put("file\"; filename=\"name.jpg", fileRequestBody);
            uploadFileService.uploadFileInfo(optionMap, requestBodyMap).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResultImageBean>() {
                        @Override
                        public void onStart() {
                            super.onStart();

                            // A popup is shown when each upload starts; onCompleted and onError
                            // close it through loadOnAfter.
                            ShowUtils.inItPopwin(activity, "正在上传图片");
                        }

                        @Override
                        public void onCompleted() {
                            OtherProblemReportActivity.this.loadOnAfter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            OtherProblemReportActivity.this.loadOnAfter();
                            Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
                            Log.e("TAG", "上传失败", e);
                        }

                        @Override
                        public void onNext(ResultImageBean result) {
                            // After two successful uploads that return p1 and p2, the string is
                            // "p1;p2;".
                            tempImagePathString += result.getNewPath() + ";";
                            Log.e("TAG", "-------------tempPath = " + tempImagePathString);
                            // Dropping the head shrinks the list by one on each success, which
                            // ends the recursion once the list is empty.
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

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (keyValue == 0) {
            location_address.setText("地点：" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }
        // The formatted address and POI list are stored on the launch intent, not on a new one.
        intent.putExtra("location_poi", regeocodeResult.getRegeocodeAddress().getFormatAddress());
        ArrayList<PoiItem> pois = (ArrayList<PoiItem>) regeocodeResult.getRegeocodeAddress().getPois();
        intent.putParcelableArrayListExtra("listObj", pois);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Request codes: 200 is the map position, 0 the photo picker, 500 the recipient and 600 the
     * river; onActivityResult matches most of these returns on their result codes.
     */
    @OnClick({R.id.location_address, R.id.camera, R.id.patrol_problem_upload, R.id.problem_save_draft, R.id.cancel, R.id.choose_report_obj,R.id.choose_river})
    public void onclick(View view) {
        if (view.getId() == R.id.location_address) {
            Intent intent = new Intent(this, PositionMapSelectActivity.class);
            intent.putExtra("position", problemBean.getPosition());
            intent.putExtra("lttd", problemBean.getLttd());
            intent.putExtra("lgtd", problemBean.getLgtd());
            startActivityForResult(intent, 200);
        } else if (view.getId() == R.id.camera) {
            PhotoPickerIntent intent = new PhotoPickerIntent(OtherProblemReportActivity.this);
            intent.setSelectModel(SelectModel.MULTI);
            intent.setShowCarema(true); // 是否显示拍照
            // At most 9 images; the current selection is passed in so the picker shows it as
            // already checked.
            intent.setMaxTotal(9); // 最多选择照片数量
            intent.setSelectedPaths(imagesPath); // 已选中的照片地址， 用于回显选中状态
            startActivityForResult(intent, 0);
        } else if (view.getId() == R.id.patrol_problem_upload) {
            dialogConfirmReportProblem();
        } else if (view.getId() == R.id.problem_save_draft) {
            saveProblem();
        } else if (view.getId() == R.id.cancel) {
            finish();
        } else if (view.getId() == R.id.choose_report_obj) {
            Intent intent = new Intent(this, OfficeAdminActivity2.class);
            startActivityForResult(intent, 500);
        }  else if (view.getId() == R.id.choose_river) {
            Intent intent = new Intent(this, ChooseRiverActivity2.class);
            startActivityForResult(intent, 600);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo result is matched on its request code, and the other branches on the result
        // codes the child screens set.
        if (requestCode == 0 && data != null) {//多选回调
            stringArrayListExtra = data.getStringArrayListExtra("select_result");
            if (stringArrayListExtra != null) {
                // The picker returns the whole selection, including the pre-checked images, so the
                // list is replaced rather than added to.
                imagesPath.clear();
                Log.e("image", "clear" + imagesPath.toString());
                imagesPath.addAll(stringArrayListExtra);
                Log.e("image", "stringArrayListExtra" + stringArrayListExtra.toString());
                Log.e("image", "addALL" + imagesPath.toString());
                imageAdapter.notifyDataSetChanged();
                Log.e("image", "NOTIFY" + imagesPath.toString());
            }
        } else if (resultCode == 200) //位置选择
        {
            data.getDoubleExtra("lttd", 0);
            // Coordinates default to 0 when the extra is missing, and the region code is replaced
            // together with the position.
            problemBean.setLttd(data.getDoubleExtra("lttd", 0));
            problemBean.setLgtd(data.getDoubleExtra("lgtd", 0));
            problemBean.setPosition(data.getStringExtra("position"));
            problemBean.setAddvcd(data.getStringExtra("addvcd"));
            lttd.setText(problemBean.getLttd() + "");
            lgtd.setText(problemBean.getLgtd() + "");
            location_address.setText(problemBean.getPosition());
        } else if (resultCode == 300) //负责人选择
        {
            chooseReportObj.setText(data.getStringExtra("reportObj"));
            officeAdmin = data.getStringExtra("officeAdmin");

        } else if (resultCode == 400){
            // This branch sets the river id but leaves reachId and riverName unchanged.
            chooseRiver.setText(data.getStringExtra("riverNmae"));
            riverId = data.getStringExtra("riverId");
        } else if (resultCode == 500) {
            // The recipient's id becomes officeAdmin, and the name is stored for the report and
            // shown on the button.
            officeAdmin = data.getStringExtra("id");
            officeAdminName = data.getStringExtra("name");
            chooseReportObj.setText(data.getStringExtra("name"));
        } else if (resultCode == 600)
        {
            // The river choice sets the display name, the river id and the reach id together; any
            // one of the ids satisfies the river check.
            chooseRiver.setText(data.getStringExtra("name"));
            riverName = data.getStringExtra("name");
            riverId = data.getStringExtra("id");
            reachId = data.getStringExtra("reachId");
        }

    }

    private void photos(ArrayList<String> imagesPathArrList) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (group.equals(problemTypeRadiogroup)) {
            // The type is stored as the checked button's index in string form, and the label fills
            // the read-only type field that validation checks.
            problemBean.setType(problemTypeRadiogroup.getCheckedRadioButtonIndex() + "");
            problemType.setText(problemTypeRadiogroup.getCheckedRadioButtonText());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.equals(isNativeBox)) {
            // Checking local processing makes the recipient field unclickable, which also makes
            // dialogConfirmReportProblem skip the recipient check.
            if (isChecked) {
                chooseReportObj.setClickable(false);
                chooseReportObj.setTextColor(Color.GRAY);
            } else {
                chooseReportObj.setClickable(true);
                chooseReportObj.setTextColor(Color.BLACK);
            }
        }
    }
}
