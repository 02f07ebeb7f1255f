/*
 * Reports whether the device's active network is connected, using ConnectivityManager; a null
 * context, a missing service or no active network all give false.
 */
package com.evlevex.tonglian.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtil {

    private NetWorkUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 当前是否连上了网络
     */
    public static boolean isNetConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that is still connecting counts as not connected.
        return info != null && info.isConnected();
    }
}
