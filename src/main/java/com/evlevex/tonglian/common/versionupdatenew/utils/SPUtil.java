package com.evlevex.tonglian.common.versionupdatenew.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlevex.tonglian.AppApplication;

/**
 * SharedPreferences 工具（文件 "sp_util"），也保存可以替换的服务器地址。
 * <p>
 * The host getters return the stored host (scheme and host, no trailing "/", for example
 * "https://api.example.com"), or null when none is stored; ApiHostManager then keeps its built-in
 * base. The hosts are stored under the KEY_*_HOST keys, with put().
 */
public class SPUtil {

    private static final String FILE_NAME = "sp_util";

    /**
     * 接口地址（ApiHostManager.getNewBaseUrl）
     */
    public static final String KEY_API_HOST = "api_host";
    /**
     * 后台页面地址（ApiHostManager.getBaseUrl）
     */
    public static final String KEY_ADMIN_HOST = "admin_host";
    /**
     * 图片地址（ApiHostManager.getBaseImageUrl）
     */
    public static final String KEY_IMAGE_HOST = "image_host";
    /**
     * 支付地址（ApiHostManager.getBaseAliPayUrl）
     */
    public static final String KEY_PAY_HOST = "pay_host";

    private SPUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * null before the application object exists; reads then give their defaults and writes are
     * dropped.
     */
    private static SharedPreferences sp() {
        AppApplication app = AppApplication.getInstance();
        return app == null ? null : app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按值的类型写入：String、Integer、Long、Float、Boolean，其余类型存 toString()。
     * null 时删除该键。
     */
    public static void put(String key, Object value) {
        SharedPreferences sp = sp();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = sp();
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences sp = sp();
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    public static String getApiHost() {
        return getString(KEY_API_HOST, null);
    }

    public static String getAdminHost() {
        return getString(KEY_ADMIN_HOST, null);
    }

    public static String getImageHost() {
        return getString(KEY_IMAGE_HOST, null);
    }

    public static String getPayHost() {
        return getString(KEY_PAY_HOST, null);
    }
}
