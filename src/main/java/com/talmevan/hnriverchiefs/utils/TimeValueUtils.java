/*
 * Returns the current device time as "yyyy-MM-dd HH:mm", with no seconds.
 */
package com.talmevan.hnriverchiefs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeValueUtils {

    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
