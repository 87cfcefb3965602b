// Stand-in for the foamtrace picker screen: lists the device's image files to check and returns the checked paths under "select_result".
package com.foamtrace.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_total";
    public static final String EXTRA_SELECTED_PATHS = "selected_paths";
    public static final String EXTRA_RESULT = "select_result";

    private final ArrayList<String> mPaths = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMaxTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The show_camera extra is never read here, so this stub offers no camera entry, unlike
        // the library picker, which can open the camera when it is asked to.
        mMaxTotal = intent.getSerializableExtra(EXTRA_SELECT_MODE) == SelectModel.SINGLE ? 1 : intent.getIntExtra(EXTRA_MAX_TOTAL, 9);
        ArrayList<String> preselected = intent.getStringArrayListExtra(EXTRA_SELECTED_PATHS);
        if (preselected != null) {
            mSelected.addAll(preselected);
            mPaths.addAll(preselected);
        }
        ArrayList<String> images = queryImages();
        if (images.isEmpty()) {
            // When MediaStore lists no images, this stub walks external storage for .jpg, .jpeg
            // and .png files; the library picker loads its images from MediaStore only.
            scan(Environment.getExternalStorageDirectory(), images);
        }
        for (String path : images) {
            if (!mPaths.contains(path)) {
                mPaths.add(path);
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
        for (String path : mSelected) {
            listView.setItemChecked(mPaths.indexOf(path), true);
        }
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPaths.get(position);
                if (!listView.isItemChecked(position)) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= mMaxTotal) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PhotoPickerActivity.this, "最多选择" + mMaxTotal + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    mSelected.add(path);
                }
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, mSelected));
                finish();
            }
        });
    }

    private ArrayList<String> queryImages() {
        ArrayList<String> images = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        return images;
    }

    private void scan(File dir, ArrayList<String> images) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                scan(file, images);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file.getAbsolutePath());
            }
        }
    }
}
