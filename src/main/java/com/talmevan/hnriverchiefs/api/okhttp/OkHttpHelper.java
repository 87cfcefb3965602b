/*
 * Posts form-encoded fields asynchronously through one shared OkHttpClient and hands the outcome
 * to the main thread. onBefore runs at once on the calling thread. Then onResponse or onError runs
 * on the main looper, each followed by onAfter.
 */
package com.talmevan.hnriverchiefs.api.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHelper {
    private static OkHttpClient client;

    /**
     * Built once on first use, so all calls share one client with its connection pool and
     * dispatcher.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static void postAsyn(String url, Map<String, ?> params, final ResultCallback<String> callback, Object tag) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // String.valueOf turns each value into text, so a null value is sent as the text
            // "null".
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        final Request request = new Request.Builder().url(url).post(builder.build()).tag(tag).build();
        final Handler handler = new Handler(Looper.getMainLooper());
        callback.onBefore(request);
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailed(handler, request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply is reported as an error such as "HTTP 404", and its body
                        // is not read.
                        sendFailed(handler, request, new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    // The body is read on OkHttp's background thread, and only the finished string
                    // is posted to the main thread.
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body);
                            callback.onAfter();
                        }
                    });
                } catch (IOException e) {
                    sendFailed(handler, request, e, callback);
                } finally {
                    // Closes the response on every path, including the error return above.
                    response.close();
                }
            }
        });
    }

    /**
     * Runs onError and then onAfter on the handler's main-looper thread, the same thread as the
     * success path.
     */
    private static void sendFailed(Handler handler, final Request request, final Exception e, final ResultCallback<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    public static abstract class ResultCallback<T> {

        public void onBefore(Request request) {
        }

        public void onAfter() {
        }

        public void onError(Request request, Exception e) {
            e.printStackTrace();
        }

        public abstract void onResponse(T response);
    }
}
