/*
 * Callback that reports bytes read against content length, with a flag for when it is done.
 */
package com.talmevan.hnriverchiefs.api.upload;

public interface ProgressListener {
  void onProgress(long bytesRead, long contentLength, boolean done);
}
