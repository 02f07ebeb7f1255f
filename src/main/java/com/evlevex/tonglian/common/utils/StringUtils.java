/*
 * Small string helpers: emptiness and password-format checks, a bounded random integer drawn from
 * one shared Random, joining items with a separator, and splitting on a literal separator.
 */
package com.evlevex.tonglian.common.utils;

import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 6 到 20 位，必须同时含有字母和数字，不含空白字符。
     */
    private static final Pattern PASSWORD_FORM = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])\\S{6,20}$");

    private static final Random RANDOM = new Random();

    private StringUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 为 null 或长度为 0 时返回 true。只含空格的字符串和 "null" 不算空。
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 密码格式：6-20 位字母和数字的组合
     */
    public static boolean isPasswordForm(String password) {
        return password != null && PASSWORD_FORM.matcher(password).matches();
    }

    /**
     * 返回 [min, max) 之间的随机整数，例如 getNum(1024, 2000) 得到 1024 到 1999。
     */
    public static int getNum(int min, int max) {
        // An empty or reversed range returns min instead of passing a non-positive bound to
        // nextInt, which would throw; getNum(5, 5) gives 5.
        if (max <= min) {
            return min;
        }
        return min + RANDOM.nextInt(max - min);
    }

    /**
     * 用分隔符连接，例如 join(",", [12, 40]) 得到 "12,40"。null 或空集合得到 ""。
     */
    public static String join(String separator, Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items == null) {
            return "";
        }
        boolean first = true;
        for (Object item : items) {
            // The separator goes before every item except the first, so a single item gets no
            // separator; null items are written as "null".
            if (!first) {
                sb.append(separator);
            }
            sb.append(item);
            first = false;
        }
        return sb.toString();
    }

    /**
     * 列表转成逗号分隔的字符串，例如 [3, 5] 得到 "3,5"。null 或空列表得到 ""。
     */
    public static String listToString(List<?> list) {
        return join(",", list);
    }

    /**
     * 按分隔符拆分。null 或空字符串返回 null，例如 splitString("a,b", ",") 得到 ["a", "b"]。
     */
    public static String[] splitString(String str, String separator) {
        if (isEmpty(str)) {
            return null;
        }
        // Pattern.quote makes the separator literal, so "." splits on dots rather than acting as a
        // regex; String.split drops trailing empty pieces, so "a,b," gives ["a", "b"].
        return str.split(Pattern.quote(separator));
    }
}
