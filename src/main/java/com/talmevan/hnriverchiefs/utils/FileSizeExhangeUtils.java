/*
 * Formats a byte count with the largest binary unit it reaches, showing two decimals for every
 * unit above bytes.
 */
package com.talmevan.hnriverchiefs.utils;

import java.util.Locale;

public class FileSizeExhangeUtils {

    public static String getPrintSize(long size) {
        // 1023 stays 1023B, while 1536 becomes 1.50KB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fGB", size / 1024f / 1024f / 1024f);
    }
}
