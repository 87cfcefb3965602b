/*
 * Adapts an RxJava Subscriber to an HttpOnResultListener. onStart, onNext and onCompleted are
 * passed straight on. onError first shows a toast on the held Activity and then passes the error
 * on. Every callback uses the listener, so a null listener fails on the first event.
 */
package com.talmevan.hnriverchiefs.api.subscriber;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.error.ApiException;
import com.talmevan.hnriverchiefs.error.HttpError;
import com.talmevan.hnriverchiefs.utils.ToastUtils;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;

/**
 * Subscriber封装
 */
public class ApiSubscriber<T> extends Subscriber<T> {
    static Observable observable;
    public Activity context;
    HttpOnResultListener httpOnNextListener;
    private TextView load_data_tv;
    private Type type;

    /**
     * The context must be an Activity, because it is cast here.
     */
    public ApiSubscriber(Context context, HttpOnResultListener<T> httpOnNextListener) {
        this.context = (Activity) context;
        this.httpOnNextListener = httpOnNextListener;
    }

    @Override
    public void onError(Throwable e) {
        try {
            String message = e.getMessage();
            // A message that starts with "--" is shown with every "--" removed, so "--Upload
            // failed" becomes "Upload failed". Any other error gets its text from
            // HttpError.handleException.
            if (message != null && message.startsWith("--")) {
                ToastUtils.SingleToastUtil(context, message.replace("--", ""));
            } else {
                ApiException apiException = HttpError.handleException(e);
                ToastUtils.SingleToastUtil(context, apiException.message);
            }
            httpOnNextListener.onError(e);
        } catch (Exception e1) {
            httpOnNextListener.onError(e1);
        }
    }

    /**
     * 方法描述：开始调用方法
     */
    @Override
    public void onStart() {
        super.onStart();
        httpOnNextListener.onstart();
    }

    /**
     * 方法描述：完成方法
     */
    @Override
    public void onCompleted() {
        httpOnNextListener.onCompleted();
    }

    /**
     * 方法描述：请求成功方法
     */
    @Override
    public void onNext(T t) {
        httpOnNextListener.onNext(t);
    }

    public abstract static class HttpOnResultListener<T> {

        public abstract void onNext(T t);

        public abstract void onCompleted();

        /**
         * The default does nothing, so a listener sees errors only if it overrides this method.
         */
        public void onError(Throwable e) {
        }

        public abstract void onstart();

    }


}
