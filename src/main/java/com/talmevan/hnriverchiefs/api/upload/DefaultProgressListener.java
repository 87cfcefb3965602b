/*
 * Turns upload progress into Handler messages whose what holds the percent and whose arg1 holds
 * the id. Example: 512 of 2048 bytes gives 25, and an unknown or zero length gives 100.
 */
package com.talmevan.hnriverchiefs.api.upload;

import android.os.Handler;
import android.os.Message;

public class DefaultProgressListener implements ProgressListener {
    private final Handler handler;
    private final int id;

    public DefaultProgressListener(Handler handler, int id) {
        this.handler = handler;
        this.id = id;
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        int percent = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 100;
        Message msg = Message.obtain(handler, percent);
        msg.arg1 = id;
        handler.sendMessage(msg);
    }
}
