// Replaces com.jasonxu.fuju.library.util.CheckUtils (fuju library, not served): input format checks.
package com.jasonxu.fuju.library.util;

import java.util.regex.Pattern;

public final class CheckUtils {

    /** A mainland China mobile number: 11 digits, starting with 1 and then 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private CheckUtils() {
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
