package com.evlevex.tonglian;

import android.app.Application;

/**
 * The application object. Presenters, models and utils reach the application context through
 * getInstance(), mostly for its SharedPreferences; the SDKs are started where the screens use them.
 */
public class AppApplication extends Application {

    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
