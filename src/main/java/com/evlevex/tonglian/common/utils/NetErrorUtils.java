/*
 * Turns a request failure into a fixed message. It logs the throwable's class and message, then
 * tests its type in order. Only HTTP errors put their status code into the text.
 */
package com.evlevex.tonglian.common.utils;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 网络请求错误处理
 * <p>
 * Turns the throwable a request delivered to onError into the short text the views toast
 * (showNetErrorView, showError and the like). The result is never null.
 */
public class NetErrorUtils {

    private NetErrorUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String handleThrowable(Throwable e) {
        if (e == null) {
            return "未知错误";
        }
        LogUtils.e("NetErrorUtils", e.getClass().getName() + ": " + e.getMessage());
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // A status of 500 or above is treated as a server fault, so 503 gives the server
            // message ending in (503); any other code, such as 404, gives the request-failed text.
            if (code >= 500) {
                return "服务器异常，请稍后重试(" + code + ")";
            }
            return "网络请求失败(" + code + ")";
        } else if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof SSLException) {
            return "证书验证失败";
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            return "数据解析错误";
        }
        return "请求失败，请稍后重试";
    }
}
