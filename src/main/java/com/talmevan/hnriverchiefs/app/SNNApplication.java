package com.talmevan.hnriverchiefs.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.utils.AppManager;
import com.talmevan.hnriverchiefs.utils.ForegroundCallbacks;

import io.realm.Realm;

public class SNNApplication extends Application {
    public static Context mContext;
    public static int type = -1;

    public CloudPushService pushService;

    @Override
    public void onCreate() {
        super.onCreate();

        // Coming back to the foreground stops MainActivity's service, and going to the background
        // starts it. Both calls go through the MainActivity instance that AppManager holds, if any.
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                MainActivity mainActivity= (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
                if (mainActivity != null) mainActivity.stopServoce();
            }

            @Override
            public void onBecameBackground() {
                MainActivity mainActivity= (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
                if (mainActivity != null) mainActivity.startService();
            }
        });

        // The application context is kept in a static field, so code can reach it without an
        // Activity.
        mContext = getApplicationContext();
        //初始化realm数据库
        Realm.init(this);

    }
}
