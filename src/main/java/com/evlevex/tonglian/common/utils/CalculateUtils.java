/*
 * Exact decimal arithmetic on numbers held as strings: each input goes through toDecimal to a
 * BigDecimal. Results come back as a plain string without an exponent, or as a rounded double.
 */
package com.evlevex.tonglian.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确计算（字符串形式的数字），避免 double 相加的误差，例如 "33.3" + "33.3" + "33.4" 正好得到 "100.0"。
 * 空串或 null 当作 0。
 */
public class CalculateUtils {

    private CalculateUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 加法
     */
    public static String add(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2)).toPlainString();
    }

    /**
     * 四舍五入到 scale 位小数，例如 round("99.96", 1) 得到 100.0。
     */
    public static double round(String value, int scale) {
        return toDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Trims before parsing, so " 12.5 " reads as 12.5; other text that is not a number makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    private static BigDecimal toDecimal(String value) {
        if (StringUtils.isEmpty(value) || value.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }
}
