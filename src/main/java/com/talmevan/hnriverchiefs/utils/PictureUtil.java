/*
 * Decodes image files at reduced size and saves bitmaps as JPEG files in the app cache.
 * getSmallBitmap decodes each file twice: first only its dimensions, then the pixels with a sample
 * size chosen so the result comes close to 480 by 800.
 */
package com.talmevan.hnriverchiefs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talmevan.hnriverchiefs.app.SNNApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtil {

    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            // The smaller ratio is used so neither side ends up far below the target: for 1920 by
            // 2560, height gives round(3.2) = 3 and width gives 4, so the sample size is 3.
            inSampleSize = Math.min(Math.round((float) options.outHeight / reqHeight),
                    Math.round((float) options.outWidth / reqWidth));
        }
        // Rounding can give 0 when one side is only slightly too big, e.g. width 500 and height
        // 300 round 300/800 to 0; the max keeps the size at least 1.
        return Math.max(inSampleSize, 1);
    }

    public static File compressImage(Bitmap bitmap, String name) {
        // Only names without a dot get .jpg added; a name with any dot keeps its own extension,
        // while the data written is always JPEG.
        if (!name.contains(".")) {
            name = name + ".jpg";
        }
        File file = new File(SNNApplication.mContext.getCacheDir(), name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 80 of 100; any IOException is only printed and the File is returned anyway.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
