/*
 * Asks the system to open a local Word, PDF or Excel file in another app, choosing the app by MIME
 * type. FLAG_ACTIVITY_NEW_TASK allows the call from a context that is not an activity.
 */
package com.talmevan.hnriverchiefs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class OpenFileUtils {

    public static void startOpenWordFile(String path, Context context) {
        openFile(path, context, "application/msword");
    }

    public static void startOpenpdfFile(String path, Context context) {
        openFile(path, context, "application/pdf");
    }

    public static void startOpenExcelFile(String path, Context context) {
        openFile(path, context, "application/vnd.ms-excel");
    }

    private static void openFile(String path, Context context, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        // If no installed app handles the type, startActivity throws ActivityNotFoundException to
        // the caller.
        context.startActivity(intent);
    }
}
