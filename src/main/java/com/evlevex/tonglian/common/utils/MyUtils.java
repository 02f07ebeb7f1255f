/*
 * Holds a network check that only delegates to NetWorkUtil.isNetConnected, so a null context gives
 * false.
 */
package com.evlevex.tonglian.common.utils;

import android.content.Context;

/**
 * 杂项
 */
public class MyUtils {

    private MyUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtil.isNetConnected(context);
    }
}
