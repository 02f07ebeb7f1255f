// Replaces com.jasonxu.fuju.library.util.StringUtils (fuju library, not served): string checks.
package com.jasonxu.fuju.library.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for a string of length 0. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
