/*
 * Subclasses the chat library's file preview screen; the override of the persistable-state
 * onCreate only forwards to the parent, so all behaviour is inherited.
 */
package com.talmevan.hnriverchiefs.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

import io.rong.imkit.activity.FilePreviewActivity;

public class FilePreviewExActivity extends FilePreviewActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
