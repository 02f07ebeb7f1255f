/*
 * Reads the current time and converts between millisecond timestamps and pattern-formatted text,
 * using the device's default locale and time zone. A new SimpleDateFormat is built on every call.
 */
package com.evlevex.tonglian.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    private TimeUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static long getCurrent() {
        return System.currentTimeMillis();
    }

    /**
     * 当前年份，例如 2024
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 毫秒时间戳按 pattern 格式化，例如 format(0, "yyyy-MM-dd") 在东八区得到 "1970-01-01"。
     */
    public static String format(long millis, String pattern) {
        // SimpleDateFormat is not thread-safe, so creating one per call keeps concurrent callers
        // from sharing one.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 消息时间（毫秒时间戳）按 pattern 格式化，同 format。
     */
    public static String formmatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /**
     * 按 pattern 解析时间字符串，得到毫秒时间戳，例如 string2Millis("2024-05-01", "yyyy-MM-dd") 得到
     * 当天 0 点。字符串为空或格式不对时返回 -1。
     */
    public static long string2Millis(String time, String pattern) {
        if (StringUtils.isEmpty(time)) {
            return -1;
        }
        try {
            // Parsing uses the default time zone, so the same string gives different timestamps on
            // devices set to different zones.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            LogUtils.e("TimeUtils", "string2Millis " + time + ": " + e.getMessage());
            return -1;
        }
    }
}
