/*
 * Adds a character filter to an EditText that drops every character other than ASCII digits, ASCII
 * letters and Han script characters, keeping the filters already set.
 */
package com.evlevex.tonglian.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * 输入框限制
 */
public class EditTextUtils {

    private EditTextUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 只允许输入汉字、字母和数字：空格、标点、特殊符号和表情都被丢掉。
     * 输入框原有的过滤器（例如长度限制）保留。
     */
    public static void setEditTextInputType(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isAllowed(c)) {
                        kept.append(c);
                    } else {
                        changed = true;
                    }
                }
                // Returning null keeps the source as typed; a new string is returned only when
                // something was removed, so "a b!" becomes "ab".
                return changed ? kept.toString() : null;
            }
        };
        InputFilter[] old = editText.getFilters();
        // The array is copied one slot longer and the new filter goes last, after the existing
        // ones.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    private static boolean isAllowed(char c) {
        // Emoji arrive as surrogate pairs, and neither half is ASCII or Han, so both halves are
        // dropped.
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                || Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }
}
