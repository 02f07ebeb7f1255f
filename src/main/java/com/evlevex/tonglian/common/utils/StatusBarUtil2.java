/*
 * Switches the status bar to dark text and icons. It tries the API 23 light-status-bar flag first,
 * then the MIUI and Flyme hooks in SystemBarHelper, and returns a code for whichever one took
 * effect.
 */
package com.evlevex.tonglian.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏亮色模式（深色文字和图标）
 */
public class StatusBarUtil2 {

    private StatusBarUtil2() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 设置状态栏为亮色模式：状态栏文字和图标变成深色，适合浅色背景。
     * Android 6.0 以下用小米、魅族各自的方式。
     *
     * @return 1 小米，2 魅族，3 Android 6.0 以上，0 没有设置成功
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 3;
        }
        if (SystemBarHelper.setMIUIStatusBarDarkMode(activity, true)) {
            return 1;
        }
        if (SystemBarHelper.setFlymeStatusBarDarkMode(activity, true)) {
            return 2;
        }
        // The vendor hooks report success only when their reflection goes through, so 0 means
        // neither one applied.
        return 0;
    }
}
