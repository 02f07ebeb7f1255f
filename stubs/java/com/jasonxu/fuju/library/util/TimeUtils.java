// Replaces com.jasonxu.fuju.library.util.TimeUtils (fuju library, not served): date parsing, formatting and spans.
package com.jasonxu.fuju.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Time helpers. A pattern is a {@link SimpleDateFormat} pattern; without one,
 * {@link #DEFAULT_PATTERN} is used. A time unit is given as its length in milliseconds
 * (1000 = seconds, 3600000 = hours, 86400000 = days), and spans are whole units, rounded
 * toward zero. A string that cannot be parsed gives -1 millis or a null date.
 */
public final class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final Pattern YEAR_MONTH = Pattern.compile("(\\d{4})\\D+(\\d{1,2})");

    private TimeUtils() {
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /* ---------- conversions ---------- */

    public static String millis2String(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_PATTERN);
    }

    public static long string2Millis(String time, String pattern) {
        Date date = string2Date(time, pattern);
        return date == null ? -1 : date.getTime();
    }

    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_PATTERN);
    }

    public static Date string2Date(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            return format(pattern).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date) {
        return date2String(date, DEFAULT_PATTERN);
    }

    public static String date2String(Date date, String pattern) {
        return format(pattern).format(date);
    }

    public static long date2Millis(Date date) {
        return date.getTime();
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    /**
     * Re-formats a time written in {@link #DEFAULT_PATTERN} to minute precision
     * ("yyyy-MM-dd HH:mm"). Text in any other form is returned unchanged.
     */
    public static String string2String(String time) {
        Date date = string2Date(time);
        return date == null ? time : date2String(date, "yyyy-MM-dd HH:mm");
    }

    /* ---------- now ---------- */

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static String getNowString() {
        return getNowString(DEFAULT_PATTERN);
    }

    public static String getNowString(String pattern) {
        return millis2String(getNowMills(), pattern);
    }

    /** The current year. */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The current month as {@link Calendar#MONTH} gives it, 0 for January. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /** The current day of the month, from 1. */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** The current hour of the day, 0 to 23. */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** The year of a date written year first ("2024-05-06", "2024-05", "2024/5/6 10:00"), or -1. */
    public static int getYear(String date) {
        Matcher m = date == null ? null : YEAR_MONTH.matcher(date);
        return m != null && m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** The month, 1 for January, of a date written year first, or -1. */
    public static int getMonth(String date) {
        Matcher m = date == null ? null : YEAR_MONTH.matcher(date);
        return m != null && m.find() ? Integer.parseInt(m.group(2)) : -1;
    }

    /** Midnight of the first day of the current month. */
    public static Date getCurrentMonthStartTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** The same moment moved by the given number of calendar months (the day is capped at the month's end). */
    public static long getMonthDelta(long millis, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    /** The time {@code timeSpan * unit} milliseconds after {@code millis}, formatted with the pattern. */
    public static String getString(long millis, String pattern, long timeSpan, int unit) {
        return millis2String(millis + timeSpan * unit, pattern);
    }

    /* ---------- spans ---------- */

    /** The distance between two times in whole units, never negative. */
    public static long getTimeSpan(long millis1, long millis2, int unit) {
        return Math.abs(millis1 - millis2) / unit;
    }

    /** The distance between two times written with the pattern, in whole units, never negative. */
    public static long getTimeSpan(String time1, String time2, int unit, String pattern) {
        return getTimeSpan(string2Millis(time1, pattern), string2Millis(time2, pattern), unit);
    }

    /** {@code date1 - date2} in whole units: positive when date1 is the later one. */
    public static long getTimeSpan1(Date date1, Date date2, int unit) {
        return (date1.getTime() - date2.getTime()) / unit;
    }

    /** {@code date - now} in whole units: positive for a future date. */
    public static long getTimeSpanByNow(Date date, int unit) {
        return (date.getTime() - getNowMills()) / unit;
    }

    /**
     * A short label of how long ago the time was: "刚刚", "N秒前", "N分钟前", "今天 HH:mm",
     * "昨天 HH:mm", else the date. A time in the future is shown in full.
     */
    public static String getFriendlyTimeSpan(long millis) {
        long now = getNowMills();
        long span = now - millis;
        if (span < 0) {
            return millis2String(millis, DEFAULT_PATTERN);
        }
        if (span < 1000) {
            return "刚刚";
        }
        if (span < 60 * 1000) {
            return String.format(Locale.getDefault(), "%d秒前", span / 1000);
        }
        if (span < 60 * 60 * 1000) {
            return String.format(Locale.getDefault(), "%d分钟前", span / 60000);
        }
        long todayStart = startOfDay(now);
        if (millis >= todayStart) {
            return "今天 " + millis2String(millis, "HH:mm");
        }
        if (millis >= todayStart - 86400000L) {
            return "昨天 " + millis2String(millis, "HH:mm");
        }
        return millis2String(millis, "yyyy-MM-dd");
    }

    /* ---------- days ---------- */

    public static boolean isToday(Date date) {
        return isSameDay(date.getTime(), getNowMills());
    }

    /** Whether a time written in {@link #DEFAULT_PATTERN} falls on today's date. */
    public static boolean isSameDay(String time) {
        long millis = string2Millis(time);
        return millis != -1 && isSameDay(millis, getNowMills());
    }

    private static boolean isSameDay(long millis1, long millis2) {
        return startOfDay(millis1) == startOfDay(millis2);
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Working days from one half day to another, both included, in steps of 0.5. Saturdays and
     * Sundays are not counted. Morning to afternoon of the same weekday is 1, morning to morning
     * is 0.5, and an end before the start gives 0.
     */
    public static float workDays(TimeCalcEntity start, TimeCalcEntity end) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(startOfDay(start.getDate().getTime()));
        long last = startOfDay(end.getDate().getTime());
        int halfDays = 0;
        boolean first = true;
        while (day.getTimeInMillis() <= last) {
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            if (weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY) {
                int from = first ? start.getHalfDay() : TimeCalcEntity.MORNING;
                int to = day.getTimeInMillis() == last ? end.getHalfDay() : TimeCalcEntity.AFTERNOON;
                if (to >= from) {
                    halfDays += to - from + 1;
                }
            }
            first = false;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return halfDays / 2f;
    }
}
