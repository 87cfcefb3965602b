/*
 * Formats and parses "yyyy-MM-dd HH:mm:ss" times with the China locale, creating a new
 * SimpleDateFormat on each call.
 */
package com.talmevan.hnriverchiefs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getTime() {
        return timeStamp2Date(System.currentTimeMillis(), PATTERN);
    }

    public static String getTime(String time, String pattern) {
        if (time == null) {
            return null;
        }
        // An all-digit string is read as epoch milliseconds, so "0" becomes the epoch instant. Any
        // other string is parsed with PATTERN, and one that fails parsing is returned unchanged.
        Date date = time.matches("\\d+") ? new Date(Long.parseLong(time)) : StrToDate(time);
        return date == null ? time : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String timeStamp2Date(long millis, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    public static Date StrToDate(String str) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning null on a parse failure is what lets getTime fall back to its input
            // string.
            return null;
        }
    }
}
