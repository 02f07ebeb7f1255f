// Stand-in for small-video-record2's DeviceUtils: tells whether the device is a ZTE one from android.os.Build.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

import java.util.Locale;

public class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isZte() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String model = Build.MODEL == null ? "" : Build.MODEL.toLowerCase(Locale.ROOT);
        return manufacturer.contains("zte") || model.contains("zte");
    }
}
