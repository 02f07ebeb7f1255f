// Stand-in for the Xiaomi push SDK's MiPushClient: registerPush() is accepted and kept; the registration id is then the System property stub.push.clientid (null before registering or when unset); no push server is reached.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private static String appId;
    private static String appKey;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
    }

    public static String getRegId(Context context) {
        return appId == null ? null : System.getProperty("stub.push.clientid");
    }
}
