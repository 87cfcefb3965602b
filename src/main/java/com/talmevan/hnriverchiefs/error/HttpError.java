/*
 * Maps any throwable to an ApiException that carries a code and a user-facing message, with the
 * cases tested in a fixed order.
 */
package com.talmevan.hnriverchiefs.error;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class HttpError {
    /**
     * Codes 1000 to 1002 mark local failures, while HTTP failures keep the server's status, such
     * as 404.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        // An HTTP error keeps its status in both code and message. Connect, timeout and
        // unknown-host errors share NETWORK_ERROR, and anything unmatched falls to UNKNOWN.
        if (e instanceof HttpException) {
            ex = new ApiException(e, ((HttpException) e).code());
            ex.message = "服务器错误(" + ex.code + ")";
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
            ex = new ApiException(e, NETWORK_ERROR);
            ex.message = "网络连接失败,请检查网络";
        } else if (e instanceof JsonParseException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.message = "数据解析错误";
        } else {
            ex = new ApiException(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }
}
