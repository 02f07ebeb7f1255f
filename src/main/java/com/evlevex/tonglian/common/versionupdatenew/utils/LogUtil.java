/*
 * Static log helpers that write under the VersionUpdate tag, unless the two-argument e is given
 * another tag.
 */
package com.evlevex.tonglian.common.versionupdatenew.utils;

import android.util.Log;

/**
 * 日志（版本更新模块）。null 消息写成 "null"。
 */
public class LogUtil {

    private static final String TAG = "VersionUpdate";

    private LogUtil() {
        // Throwing here stops even reflective instantiation.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
