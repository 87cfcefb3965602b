// Stand-in for RongCloud's file preview screen: an empty FragmentActivity for the app's subclass.
package io.rong.imkit.activity;

import android.support.v4.app.FragmentActivity;

public class FilePreviewActivity extends FragmentActivity {
}
