/*
 * Starts phone calls and masks numbers for display. call tries a direct ACTION_CALL. When the
 * system refuses that for lack of permission, it falls back to startPanel, which opens the dialer
 * with the number filled in. Both skip a null context or an empty number, and both log other
 * launch failures.
 */
package com.evlevex.tonglian.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打电话与号码显示
 */
public class PhoneUtil {

    private PhoneUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 直接拨打电话（需要 CALL_PHONE 权限）。没有权限时改为打开拨号盘并填好号码。
     */
    public static void call(Context context, String phone) {
        if (context == null || StringUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.trim()));
        addTaskFlag(context, intent);
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            LogUtils.e("PhoneUtil", "call without permission, open the dial panel: " + e.getMessage());
            startPanel(context, phone);
        } catch (Exception e) {
            LogUtils.e("PhoneUtil", "call: " + e.getMessage());
        }
    }

    /**
     * 拨打电话，拨号界面打开后回调 callBack（用于之后弹出跟进框等）。
     */
    public static void call(Context context, String phone, DialCallBack callBack) {
        // The callback runs as soon as the launch attempt returns, whether a call started, the
        // dial panel opened or nothing launched.
        call(context, phone);
        if (callBack != null) {
            callBack.onCallBack();
        }
    }

    /**
     * 打开拨号盘并填好号码，由用户自己按拨号。
     */
    public static void startPanel(Context context, String phone) {
        if (context == null || StringUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        addTaskFlag(context, intent);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("PhoneUtil", "startPanel: " + e.getMessage());
        }
    }

    /**
     * 号码除前三位和后四位外都打星号，例如 "13812345678" 得到 "138****5678"。
     * 不足 7 位的号码原样返回，null 得到 ""。
     */
    public static String xinPhone(String phone) {
        if (phone == null) {
            return "";
        }
        String number = phone.trim();
        if (number.length() < 7) {
            return number;
        }
        // For "13812345678" (length 11), end is 7, so indices 3 to 6 become four stars; a
        // 7-character number gets no stars because end equals start.
        int start = 3;
        int end = number.length() - 4;
        StringBuilder sb = new StringBuilder(number.substring(0, start));
        for (int i = start; i < end; i++) {
            sb.append('*');
        }
        sb.append(number.substring(end));
        return sb.toString();
    }

    private static void addTaskFlag(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * 拨号之后的回调
     */
    public interface DialCallBack {
        void onCallBack();
    }
}
