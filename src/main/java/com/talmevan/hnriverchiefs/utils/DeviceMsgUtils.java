/*
 * Returns a device identifier by trying three sources in order until one is non-empty: the
 * telephony device id, the system ANDROID_ID, and lastly a random UUID saved in SPUtil under
 * deviceId so later calls return the same value.
 */
package com.talmevan.hnriverchiefs.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceMsgUtils {

    public static String getIMEI(Context context) {
        String imei = null;
        // getDeviceId can throw, for instance when the phone-state permission is missing, so any
        // failure falls through to the next source.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(imei)) {
            imei = SPUtil.get("deviceId", "").toString();
            if (TextUtils.isEmpty(imei)) {
                imei = UUIDUtils.getRandomUUID();
                SPUtil.put("deviceId", imei);
            }
        }
        return imei;
    }
}
