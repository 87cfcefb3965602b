/*
 * Builds one Retrofit for NetUrl.baseUrl, with a 30-second connect timeout and 60-second read and
 * write timeouts, and caches it. It rebuilds only when the base URL has changed, and every call
 * returns a new service proxy from the cached Retrofit.
 */
package com.talmevan.hnriverchiefs.api.upload;

import com.talmevan.hnriverchiefs.api.NetUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    private static Retrofit retrofit;
    private static String builtUrl;

    public static synchronized <T> T createService(Class<T> serviceClass) {
        // NetUrl.baseUrl must be non-null, and Retrofit rejects a base URL whose path does not end
        // in "/".
        if (retrofit == null || !NetUrl.baseUrl.equals(builtUrl)) {
            builtUrl = NetUrl.baseUrl;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(builtUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(serviceClass);
    }
}
