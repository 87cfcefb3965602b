/*
 * Callback contract with three events: a success, a finish and an int progress value.
 */
package com.talmevan.hnriverchiefs.call;

public interface ICutDownTime {
    void onSuccess();

    void onFinshed();

    void onProgress(int progress);
}
