package com.zaltatro.fanxing.allinone.base.app.context;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.zaltatro.common.app.KGCommonApplication;

/* Stand-in for the maker's base SDK context holder: keeps the application the host hands in
 * (falling back to the host's application) and answers the device and foreground questions. */
public class AppContextHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application != null ? application : KGCommonApplication.getAttachApplication();
    }

    public static Context getContext() {
        Application app = getApplication();
        return app != null ? app : KGCommonApplication.getContext();
    }

    public static String getDevice() {
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }

    /** The stand-in counts the app as in the foreground. */
    public static boolean isAppForeground() {
        return true;
    }
}
