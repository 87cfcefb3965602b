/*
 * Keeps a foreground notification up while it runs, telling the user a river patrol is in
 * progress; tapping the notification reopens MainActivity. START_STICKY asks the system to
 * recreate the service if it is killed, and onCreate then shows the notification again.
 * MainActivity starts it and, when stopping it, cancels WarnService.NOTIFICATION_ID first.
 */
package com.talmevan.hnriverchiefs.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.ui.MainActivity;

public class WarnService extends Service {
    public static final int NOTIFICATION_ID = 17;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below API 18 an empty Notification is passed; from API 18 on, a full one with icon,
        // title, text and tap action is built.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());
        } else {

            // 点击通知回到主界面
            Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward instead
            // of stacking a new one on top.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, 0);

            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_log);
            builder.setContentTitle("海南河长");
            builder.setContentIntent(resultPendingIntent);
            builder.setContentText("您当前正在巡河中,请不要忘记巡河");
            startForeground(NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
