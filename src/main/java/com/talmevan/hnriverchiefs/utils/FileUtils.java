/*
 * File helpers: one creates a uniquely named temporary JSON file in the app cache, and the other
 * writes a string as UTF-8 to a path, replacing anything already there.
 */
package com.talmevan.hnriverchiefs.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static File createTmpJsonFile(Context context) {
        try {
            return File.createTempFile("patrol", ".json", context.getCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
            return new File(context.getCacheDir(), "patrol.json");
        }
    }

    public static File getFileFromBytes(String content, String path) {
        File file = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(content.getBytes("UTF-8"));
            fos.close();
        } catch (IOException e) {
            // Write errors are only printed, and the File object is returned either way.
            e.printStackTrace();
        }
        return file;
    }
}
