/*
 * Static helpers: one reads the app's version name from PackageManager, and one compares dotted
 * version strings as numbers, segment by segment.
 */
package com.evlevex.tonglian.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtil {

    private AppUtil() {
        // Throws even when the constructor is reached by reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 当前应用的版本名，例如 "4.1.1"。取不到时返回 ""。
     */
    public static String getVersionName(Context context) {
        try {
            // Flags of 0 are enough, since only versionName is read.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 比较两个点分版本号，按段数值比较，缺的段当作 0。
     *
     * @return version1 较新返回 1，较旧返回 -1，相同返回 0。例如 ("4.2.0", "4.1.10") 返回 1，
     * ("4.1", "4.1.0") 返回 0。
     */
    public static int compareVersion(String version1, String version2) {
        // A null version has no segments and so equals any all-zero version: compareVersion(null,
        // "0.0") returns 0.
        String[] parts1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        // The shorter version is padded with zeros. For example, "4.1" against "4.1.2" compares 0
        // with 2 and returns -1.
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long v1 = i < parts1.length ? parseLeadingNumber(parts1[i]) : 0;
            long v2 = i < parts2.length ? parseLeadingNumber(parts2[i]) : 0;
            // Segments compare as numbers, so "10" beats "9", and the first difference decides the
            // result.
            if (v1 > v2) {
                return 1;
            } else if (v1 < v2) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * "10" 得 10，"2-beta" 得 2，不以数字开头的段得 0。
     */
    private static long parseLeadingNumber(String part) {
        // An empty segment, as in "4..1", also gives 0.
        long value = 0;
        for (int i = 0; i < part.length(); i++) {
            char c = part.charAt(i);
            if (c < '0' || c > '9') {
                break;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }
}
