/*
 * Device helpers: reads ANDROID_ID, recognises MIUI and EMUI builds from the manufacturer or from
 * system properties read through reflection, and probes whether the app can open the camera
 * itself.
 */
package com.evlevex.tonglian.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * 设备相关
 */
public class CommonUtils {

    private CommonUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 设备唯一标识（ANDROID_ID）。取不到时返回 ""。
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * 小米 MIUI 系统
     */
    public static boolean isMIUI() {
        // Either the MIUI version property or a Xiaomi manufacturer is enough to return true.
        return !StringUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
                || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 华为（EMUI）系统
     */
    public static boolean isHUAWEI() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER)
                || !StringUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    /**
     * 判断是否能调用相机：应用自己打不开相机（没有相机、被占用或没有权限）时返回 true，
     * 这时改用系统相机拍照。
     */
    public static boolean isTakePhotoUnable() {
        // The camera is released in finally whenever it was opened, so the probe does not keep it
        // held; a null result and any exception from Camera.open both count as unable.
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera == null;
        } catch (Exception e) {
            return true;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * Reads a hidden system property by calling android.os.SystemProperties.get through
     * reflection; any failure, such as a missing class or method or an invocation error, yields
     * null instead of throwing.
     */
    static String getSystemProperty(String key) {
        try {
            @SuppressLint("PrivateApi")
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
