/*
 * Adds nothing to PhotoPickerIntent; its constructor only passes the context up to the parent.
 */
package com.talmevan.hnriverchiefs.customphoto;

import android.content.Context;

import com.foamtrace.photopicker.intent.PhotoPickerIntent;

public class CustomPhotoPickerIntent extends PhotoPickerIntent {

    public CustomPhotoPickerIntent(Context context) {
        super(context);
    }
}
