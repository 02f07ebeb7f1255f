/*
 * Static string formatters: card masking keeps the last four digits, grouping inserts a space
 * every four characters, and phone masking is handed to PhoneUtil.
 */
package com.evlevex.tonglian.common.utils;

/**
 * 银行卡号、电话号码的显示格式
 */
public class BankUtils {

    private BankUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 卡号打星号，只留后四位，例如 "6222021234567890" 得到 "************7890"。
     * 四位及以下原样返回，null 得到 ""。
     */
    public static String xinBankNumber(String bankNumber) {
        if (bankNumber == null) {
            return "";
        }
        // Spaces are removed first, so grouped input such as "6222 0212 3456 7890" masks the same
        // as the plain digits.
        String number = bankNumber.replace(" ", "");
        if (number.length() <= 4) {
            return number;
        }
        StringBuilder sb = new StringBuilder();
        // The number of stars equals the length minus four.
        for (int i = 0; i < number.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(number.substring(number.length() - 4));
        return sb.toString();
    }

    /**
     * 每四位加一个空格，例如 "************7890" 得到 "**** **** **** 7890"。null 得到 ""。
     */
    public static String kongBankNumber(String bankNumber) {
        if (bankNumber == null) {
            return "";
        }
        // Existing spaces are removed first so regrouping never doubles them.
        String number = bankNumber.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            // A space goes before indices 4, 8 and 12, so "1234567890" becomes "1234 5678 90".
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(number.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 电话号码除前三位和后四位外都打星号，例如 "13812345678" 得到 "138****5678"。
     * 不足 7 位的号码原样返回，null 得到 ""。
     */
    public static String xinBankNumber2(String phone) {
        // Passes the value straight to PhoneUtil.xinPhone; no card formatting happens here.
        return PhoneUtil.xinPhone(phone);
    }
}
