/*
 * Input filter that rebuilds the text an edit would produce and rejects the whole inserted text
 * when the result has a second dot or more fractional digits than allowed.
 */
package com.evlevex.tonglian.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数位数的输入过滤器，例如 new DecimalDigitsInputFilter(2) 时可以输入 "12.34"，不能再输入第三位小数，
 * 也不能输入第二个小数点。
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final int mDecimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.mDecimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after this edit.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit as typed, while returning "" replaces the inserted text
        // with nothing.
        if (result.isEmpty()) {
            return null;
        }
        int dot = result.indexOf('.');
        if (dot < 0) {
            return null;
        }
        if (result.indexOf('.', dot + 1) >= 0) {
            // 第二个小数点
            return "";
        }
        // Fractional digits are length minus the dot index minus one: with 2 allowed, "12.345"
        // gives 6-2-1=3, so the edit is dropped; a limit of 0 or less rejects any text that
        // contains a dot.
        if (mDecimalDigits <= 0 || result.length() - dot - 1 > mDecimalDigits) {
            return "";
        }
        return null;
    }
}
