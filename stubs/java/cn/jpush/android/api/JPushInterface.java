// Stand-in for the JPush SDK's JPushInterface: setAlias() is accepted and the alias kept; no push server is reached, so no alias result follows from it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String alias;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}
