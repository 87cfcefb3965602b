/*
 * Shows the app's label and version name centered in a text view built in code, under the title
 * 关于.
 */
package com.talmevan.hnriverchiefs.ui.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;

/**
 * 关于: the app name and its version.
 */
public class AboutActivity extends AppBaseTranslationTitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(16);
        setContentView(text);
        setTitle("关于");
        // It starts empty so a lookup failure still shows text. If getPackageInfo throws
        // NameNotFoundException the trace is printed and the screen reads the label, a line break
        // and "版本 " with nothing after it.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // loadLabel gives the label from the manifest, such as the app name, and it is joined with
        // the version, for example "label\n版本 1.0".
        text.setText(getApplicationInfo().loadLabel(getPackageManager()) + "\n版本 " + version);
    }
}
