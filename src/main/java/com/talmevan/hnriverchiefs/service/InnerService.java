/*
 * Briefly puts itself into the foreground with a bare notification, then about 100 ms later drops
 * foreground state, cancels that notification and stops itself. Binding is not supported, since
 * onBind returns null, so it runs only by being started. The notification uses id 17, the same
 * value WarnService declares.
 */
package com.talmevan.hnriverchiefs.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.talmevan.hnriverchiefs.R;

public class InnerService extends Service {
    public static final int NOTIFICATION_ID = 17;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate() {
        super.onCreate();
        //发送Notification并将服务置为前台
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        startForeground(NOTIFICATION_ID, builder.build());

        // The Handler is created on the thread running onCreate, so the delayed teardown runs
        // later on that same thread's looper rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //取消前台状态和该id的notification，并停止InnerService
                stopForeground(true);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(NOTIFICATION_ID);
                stopSelf();

            }
        }, 100);
    }



}
