package com.evlevex.tonglian.common.utils;

import android.util.Log;

/**
 * 日志工具
 * <p>
 * Every message goes to logcat at error level. Callers often pass values that may be null
 * (for example an exception's getMessage()), so a null message is written as "null" instead of
 * reaching Log.e, which rejects a null message.
 */
public class LogUtils {

    private static final String TAG = "tonglian";

    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
