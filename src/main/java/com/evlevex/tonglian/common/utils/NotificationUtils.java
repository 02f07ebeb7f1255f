/*
 * Gives two alerts for new messages. One is a vibration, skipped when the device has no vibrator.
 * The other plays the default notification sound once, and its failures are only logged.
 */
package com.evlevex.tonglian.common.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * 消息提醒：震动与提示音
 */
public class NotificationUtils {

    private NotificationUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 震动 milliseconds 毫秒
     */
    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // API 26 and later take a VibrationEffect at the default amplitude; older releases use the
        // duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * 播放系统默认的通知提示音
     */
    public static void VoiceNotification(Context context) {
        // Any exception from looking up or playing the ringtone is caught and logged, so it never
        // reaches the caller.
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            LogUtils.e("NotificationUtils", "VoiceNotification: " + e.getMessage());
        }
    }
}
