/*
 * Stand-in for the host app's Application. The module reaches its host only through these
 * static calls; the real host is not part of this module.
 */
package com.zaltatro.common.app;

import android.app.Application;
import android.content.Context;

public class KGCommonApplication extends Application {
    private static KGCommonApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The backend stand-in answers the module's *.example hosts unless -Dfx.backend=off.
        if (!"off".equals(System.getProperty("fx.backend"))) {
            com.zaltatro.backend.BackendServer.start();
        }
        // The host's plug-in loader installs the plug-ins with the application.
        com.zaltatro.fanxing.delegate.FanxingModule.installPlugIns();
        // The host names its user page, which the module opens by page id.
        com.zaltatro.fanxing.livecommon.ModuleRouter.getInstance().registerPage(
                com.zaltatro.fanxing.allinone.sdk.navigation.UserInfoNavigator.USER_PAGE_ID, UserPageActivity.class);
        // The host's activity stack follows every activity from the start.
        com.zaltatro.common.activity.ActivityStack.getInstance();
    }

    public static Context getContext() {
        return instance;
    }

    public static Application getAttachApplication() {
        return instance;
    }

    public static boolean isForeProcess() {
        return true;
    }
}
