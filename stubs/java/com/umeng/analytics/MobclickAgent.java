// Stand-in for the Umeng analytics SDK's MobclickAgent: the served jars' classes fail the JVM's
// bytecode verifier, and page statistics need Umeng's servers. It only keeps which page is resumed.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private static Context sResumed;

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        sResumed = context;
    }

    public static void onPause(Context context) {
        if (sResumed == context) {
            sResumed = null;
        }
    }
}
