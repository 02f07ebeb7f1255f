// Replaces com.jasonxu.fuju.library.util.Utils (fuju library, not served): the application Context for code that is given none.
package com.jasonxu.fuju.library.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    private Utils() {
    }

    /**
     * The running application. It is looked up once from the framework's current
     * ActivityThread, so no set-up call is needed.
     */
    public static Context getContext() {
        if (sApplication == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                sApplication = (Application) app;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no running application", e);
            }
            if (sApplication == null) {
                throw new IllegalStateException("no running application");
            }
        }
        return sApplication;
    }
}
