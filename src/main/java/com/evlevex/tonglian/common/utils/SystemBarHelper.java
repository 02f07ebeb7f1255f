/*
 * Colours the status bar and switches its icons to dark, on Android 6.0+ and, through reflection,
 * on MIUI 6+ and Flyme 4+. MIUI is detected from a system property and Flyme from Build.DISPLAY.
 * The vendor setters return false rather than throw when the hidden fields or methods are absent,
 * which lets StatusBarUtil2 fall through from one to the next.
 */
package com.evlevex.tonglian.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏着色与深色图标（兼容小米 MIUI 6+、魅族 Flyme 4+）
 */
public class SystemBarHelper {

    private SystemBarHelper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 状态栏着色
     *
     * @param statusBarColor 状态栏颜色
     * @param alpha          叠加在颜色上的黑色透明度，0 到 1；0 时就是原色
     */
    public static void tintStatusBar(Activity activity, int statusBarColor, float alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blendBlack(statusBarColor, alpha));
    }

    /**
     * 状态栏文字、图标改为深色
     */
    public static void setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The vendor hook is applied in addition to the stock flag, so a MIUI or Flyme build on
        // 6.0+ gets both.
        if (isMIUI6Later()) {
            setMIUIStatusBarDarkMode(activity, true);
        } else if (isFlyme4Later()) {
            setFlymeStatusBarDarkMode(activity, true);
        }
    }

    /**
     * 是否是 MIUI 6 及以上（系统属性 ro.miui.ui.version.code 不小于 4）
     */
    public static boolean isMIUI6Later() {
        String code = CommonUtils.getSystemProperty("ro.miui.ui.version.code");
        if (StringUtils.isEmpty(code)) {
            return false;
        }
        try {
            // The trimmed value is compared as an integer; a value that is not a number counts as
            // not MIUI 6.
            return Integer.parseInt(code.trim()) >= 4;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 是否是 Flyme 4 及以上（Build.DISPLAY 形如 "Flyme OS 4.5.4.2U"）
     */
    public static boolean isFlyme4Later() {
        String display = Build.DISPLAY;
        if (display == null || !display.toLowerCase().contains("flyme")) {
            return false;
        }
        for (int i = 0; i < display.length(); i++) {
            char c = display.charAt(i);
            if (c >= '0' && c <= '9') {
                return c >= '4' || (i + 1 < display.length() && Character.isDigit(display.charAt(i + 1)));
            }
        }
        return false;
    }

    static boolean setMIUIStatusBarDarkMode(Activity activity, boolean darkIcon) {
        try {
            Window window = activity.getWindow();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The flag is a static field, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) changes only the dark-mode bit: it is set when darkIcon
            // is true and cleared when it is false.
            extraFlagField.invoke(window, darkIcon ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static boolean setFlymeStatusBarDarkMode(Activity activity, boolean darkIcon) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // The Flyme bit, read from a static field, is set or cleared in the window's own
            // meizuFlags, and the other bits stay as they were.
            value = darkIcon ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            // The changed attributes take effect only after they are written back to the window.
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static int blendBlack(int color, float alpha) {
        if (alpha <= 0) {
            return color;
        }
        // Alpha above 1 is clamped, which makes the bar black. Each channel is scaled by 1 - a and
        // rounded, so red 200 at alpha 0.25 gives 150. The result is always opaque.
        float a = Math.min(alpha, 1f);
        int red = (int) (Color.red(color) * (1 - a) + 0.5);
        int green = (int) (Color.green(color) * (1 - a) + 0.5);
        int blue = (int) (Color.blue(color) * (1 - a) + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
