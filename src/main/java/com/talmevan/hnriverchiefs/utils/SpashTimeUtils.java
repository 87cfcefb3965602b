/*
 * Runs a three-second countdown and reports each step and the end to an ICutDownTime callback on
 * the Android main thread; startCutDown begins the countdown and canceSubscribe stops it.
 */
package com.talmevan.hnriverchiefs.utils;

import com.talmevan.hnriverchiefs.call.ICutDownTime;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SpashTimeUtils {
    ICutDownTime iCutDownTime;
    private Subscription subscribe;

    public SpashTimeUtils(ICutDownTime iCutDownTime) {

        this.iCutDownTime = iCutDownTime;
    }


    public void startCutDown() {

        subscribe = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                //每秒发出一个从3开始递减的数
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        // interval emits 0, 1, 2, 3 at one-second steps, starting at once, so this
                        // maps them to 3, 2, 1, 0; take(4) then ends the stream after the 0, about
                        // three seconds in.
                        return 3 - aLong.intValue();
                    }
                }).take(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    // Runs once, right after the value 0 has been delivered, unless the
                    // subscription was cancelled first.
                    @Override
                    public void onCompleted() {
                        //在主线程回调，可弹toast、更新UI等
                        iCutDownTime.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(Integer integer) {

                        //在主线程回调，可弹toast、更新UI等
                        iCutDownTime.onProgress(integer);
                    }
                });


    }

    public void canceSubscribe() {

        // Does nothing if startCutDown was never called; after unsubscribing, neither onProgress
        // nor onSuccess is called again.
        if (subscribe != null) {

            subscribe.unsubscribe();

        }

    }


}
