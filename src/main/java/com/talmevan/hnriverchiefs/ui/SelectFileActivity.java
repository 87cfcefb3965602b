/*
 * Lets the user pick up to nine Word, Excel or PDF files of at most 10M each, and returns their
 * paths. A worker thread first walks the QQ receive folder and then queries MediaStore. Both pass
 * each file to getNeedFile, which groups it under "excel", "doc" or "pdf" in map. Paths found in
 * the folder walk are recorded in tempFilePaths, so the MediaStore pass skips them. When the query
 * finishes, the handler builds the list on the main thread. Tapping a row toggles its check, and
 * the confirm button returns the checked paths with result code 205.
 */
package com.talmevan.hnriverchiefs.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.GroupAdapter;
import com.talmevan.hnriverchiefs.bean.DocBean;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.utils.FileSizeExhangeUtils;
import com.talmevan.hnriverchiefs.utils.ShowUtils;
import com.talmevan.hnriverchiefs.utils.SortFileTimeD_X;
import com.talmevan.hnriverchiefs.utils.ToastUtils;
import com.talmevan.hnriverchiefs.widget.CustomExpandListview;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc: 选择文件界面
 */


public class SelectFileActivity extends AppBaseTranslationTitleBarActivity {


    private Cursor cursor;
    private CustomExpandListview customExpandListview;
    /**
     * Paths passed in as the "data" extra. Any file found whose path is in this list starts out
     * checked.
     */
    private ArrayList<String> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file);
        data = getIntent().getStringArrayListExtra("data");
        setTitle("选择文件");
        setRightTextView("确定", "#ffffff");
        setRightTextViewSize(18);
        customExpandListview = findViewById(R.id.custom_view);
        // The popup is closed by the handler once both scans have finished.
        ShowUtils.inItPopwin(SelectFileActivity.this, "加载中");
        // 开启一个子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                getQQFile();
                queryFiles();
            }
        }).start();

        customExpandListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {

                String groupName = mListName.get(groupPosition);
                List<DocBean> docBeen = map.get(groupName);
                String path = docBeen.get(childPosition).getPath();
                File file = new File(path);
                // 1024 * 1024 * 10 is 10485760 bytes. A larger file shows the toast and cannot be
                // checked or unchecked.
                if (file.length() > 1024 * 1024 * 10) {
                    ToastUtils.SingleToastUtil(SelectFileActivity.this, "单个文件不能超过10M");
                } else {

                    DocBean bean = map.get(mListName.get(groupPosition)).get(childPosition);
                    // Unchecking is always allowed; checking is allowed only while fewer than 9
                    // files are checked. For example, with 9 checked, tapping a checked row
                    // unchecks it, but tapping an unchecked row shows the toast.
                    if (getmListString().size() < 9 || bean.isCheck()) {
                        // Only the tapped row's icon is changed here; the adapter is not notified.
                        ImageView ic_check = view.findViewById(R.id.ic_check);
                        boolean check = bean.isCheck();
                        if (check) {
                            bean.setCheck(false);
                            ic_check.setImageResource(R.mipmap.ic_unchecked);
                        } else {
                            bean.setCheck(true);
                            ic_check.setImageResource(R.mipmap.ic_checked);
                        }
                    } else {
                        ToastUtils.SingleToastUtil(SelectFileActivity.this, "选择的文件数量不能大于9个");
                    }
                }

                return false;
            }
        });
    }

    private boolean hasNext;

    /**
     * Runs on the worker thread. It lists Word, Excel and PDF files known to MediaStore, newest
     * first, and posts to the handler after the last row (or when there is none).
     */
    private void queryFiles() {
        // 指定要查询的uri资源
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
        };
        // 指定where的约束条件
        String selection = "mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=?";

        // 为where中的占位符指定具体的值
        String[] selectionArgs = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-excel", "application/pdf"};
        // 查询记录，返回一个结果集
        // uri：要查询的资源   projection：要查询的资源中的内容  selection：查询的条件  selectionArgs：占位符的值   sortOrder：排序方式
        cursor = getContentResolver().query(uri, projection, selection, selectionArgs,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        // A null cursor or an empty result adds nothing, but the steps after the loop still run.
        if (cursor != null && cursor.moveToFirst()) {
            // 定义变量接收对应列的下标
            int idindex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
            int dataindex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int sizeindex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            int timeindex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);

            do {
                DocBean bean = new DocBean();

                String id = cursor.getString(idindex);
                String path = cursor.getString(dataindex);
                String size = cursor.getString(sizeindex);

                bean.setId(id);
                bean.setPath(path);
                long l = Long.parseLong(size);
                bean.setSize(FileSizeExhangeUtils.getPrintSize(l));
                // The name is the text after the last '/'. A path with no '/' gives the whole
                // path, because lastIndexOf returns -1.
                int i = path.lastIndexOf("/");
                String name = path.substring(i + 1);
                bean.setName(name);
                if (data.contains(path)) {
                    bean.setCheck(true);
                }

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // DATE_MODIFIED is in seconds, so it is multiplied by 1000 for Date and for the
                // stored timestamp. For example, 60 becomes 60000 ms.
                Date modifiedDate = new Date((cursor.getLong(timeindex)) * 1000);
                String time = simpleDateFormat.format(modifiedDate);
                bean.setTimeDate(time);
                bean.setTimestamp(cursor.getLong(timeindex) * 1000);

                // Rows whose path the folder walk already added are skipped inside getNeedFile.
                getNeedFile(bean, name);

                hasNext = cursor.moveToNext();
            } while (hasNext);
        }
        // Sorting and the handler message happen after the last row, or with no rows at all, so
        // the UI receives the complete map.
        List<DocBean> excel = map.get("excel");
        if (excel != null) {
            SortFileTimeD_X.getSortD_X(excel);
        }

        List<DocBean> doc = map.get("doc");
        if (doc != null) {
            SortFileTimeD_X.getSortD_X(doc);
        }

        List<DocBean> pdf = map.get("pdf");
        if (pdf != null) {
            SortFileTimeD_X.getSortD_X(pdf);
        }

        handler.sendEmptyMessage(0);
    }


    /**
     * map holds one list per group key. mListName keeps the keys in the order each group first
     * appeared. mlistDocBean holds every accepted file in discovery order and is the source for
     * checked paths.
     */
    Map<String, List<DocBean>> map = new HashMap<>();
    ArrayList<String> mListName = new ArrayList<>();
    ArrayList<DocBean> mlistDocBean = new ArrayList<>();

    /**
     * The ".xls" test comes first, so "a.xlsx" goes to excel. ".doc" also matches ".docx". A name
     * matching none of the tests is still added to mlistDocBean but to no group in map.
     */
    private void getNeedFile(DocBean bean, String name) {

        if (!tempFilePaths.contains(bean.getPath())) {

            if (name.contains(".xls")) {
                if (map.get("excel") == null) {
                    List<DocBean> mlist = new ArrayList<>();
                    mlist.add(bean);
                    map.put("excel", mlist);
                    mListName.add("excel");
                } else {
                    List<DocBean> mlistTxt = map.get("excel");
                    mlistTxt.add(bean);
                    map.put("excel", mlistTxt);
                }
            } else if (name.contains(".doc")) {
                if (map.get("doc") == null) {
                    List<DocBean> mlist = new ArrayList<>();
                    mlist.add(bean);
                    map.put("doc", mlist);
                    mListName.add("doc");
                } else {
                    List<DocBean> mlistTxt = map.get("doc");
                    mlistTxt.add(bean);
                    map.put("doc", mlistTxt);
                }
            } else if (name.contains(".pdf")) {
                if (map.get("pdf") == null) {
                    List<DocBean> mlist = new ArrayList<>();
                    mlist.add(bean);
                    map.put("pdf", mlist);
                    mListName.add("pdf");
                } else {
                    List<DocBean> mlistTxt = map.get("pdf");
                    mlistTxt.add(bean);
                    map.put("pdf", mlistTxt);
                }
            }


            mlistDocBean.add(bean);

        }
    }


    /**
     * This is created on the main thread, so handleMessage runs there and can touch views. The
     * worker thread posts to it once, after the query.
     */
    Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            ShowUtils.closePopwindow();
            // 关闭游标
            if (cursor != null) cursor.close();
            customExpandListview.setAdapter(new GroupAdapter(SelectFileActivity.this, mListName, map, customExpandListview));
            View inflate = LayoutInflater.from(SelectFileActivity.this).inflate(R.layout.list_title, null);
            customExpandListview.setHeaderView(inflate);
            customExpandListview.setGroupIndicator(null);
        }
    };

    @Override
    public void clickRightTextView() {
        super.clickRightTextView();
        // These are the checked paths in discovery order: folder-walk files first, then MediaStore
        // rows.
        ArrayList<String> mList = getmListString();

        Intent intent = new Intent();

        intent.putStringArrayListExtra("paths", mList);

        // The result is returned with the custom code 205 rather than RESULT_OK, so the caller has
        // to test for 205.
        setResult(205, intent);

        finish();
    }

    /**
     * The list is rebuilt on each call. It serves both as the count for the 9-file limit and as
     * the result list.
     */
    public ArrayList<String> getmListString() {
        ArrayList<String> mList = new ArrayList<>();
        for (int i = 0; i < mlistDocBean.size(); i++) {
            DocBean docBean = mlistDocBean.get(i);
            if (docBean.isCheck()) {
                mList.add(docBean.getPath());
            }
        }
        return mList;
    }


    /**
     * Paths found by the folder walk. getNeedFile checks them to leave out duplicate MediaStore
     * rows.
     */
    List<String> tempFilePaths = new ArrayList<>();

    // 调用递归方法查找指定路径的文件夹
    public void getQQFile() {

        // A fixed absolute path. If it does not exist, traverseFolder adds nothing.
        String qq_file = "/storage/emulated/0/tencent/QQfile_recv";
        traverseFolder(qq_file);
    }

    /**
     * Recurses into every subdirectory. A directory that cannot be listed or is empty is skipped.
     * The extension check is case-sensitive, so for example "A.PDF" is not picked up.
     */
    public void traverseFolder(String path) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        File file = new File(path);
        if (file.exists()) {
            File[] files = file.listFiles();
            // 无法读取或文件夹为空
            if (files == null || files.length == 0) {
                return;
            } else {
                for (File file2 : files) {
                    if (file2.isDirectory()) {
                        traverseFolder(file2.getAbsolutePath());
                    } else {
                        String filePath = file2.getAbsolutePath();

                        if (filePath.endsWith(".doc") || filePath.endsWith(".docx") || filePath.endsWith(".xls") || filePath.endsWith(".xlsx") || filePath.endsWith(".pdf")) {

                            int i = filePath.lastIndexOf("/");
                            String name = filePath.substring(i + 1);
                            DocBean bean = new DocBean();
                            if (data.contains(filePath)) {
                                bean.setCheck(true);
                            }
                            bean.setName(name);
                            bean.setSize(FileSizeExhangeUtils.getPrintSize(file2.length()));
                            bean.setPath(filePath);
                            bean.setTimeDate(simpleDateFormat.format(new Date(file2.lastModified())));
                            bean.setTimestamp(file2.lastModified());
                            getNeedFile(bean, name);
                            tempFilePaths.add(filePath);
                        }
                    }
                }
            }
        }
    }

}
