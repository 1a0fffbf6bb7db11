package com.zaltatro.fanxing.allinone.common.base;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;

/**
 * The login side of BaseActivity: the user behind a page, the top screen, and the account's
 * change-password page.
 */
public class LoginHelper {
    private static boolean initialized;

    /** Reads the signed-in user once, so the first page sees the host's login state. */
    public static void init() {
        if (!initialized) {
            // Set before the read, so later calls do nothing.
            initialized = true;
            // The result is ignored; only the read matters here.
            GlobalUserFacade.isLogin();
        }
    }

    public static long getUserId() {
        return GlobalUserFacade.getUserId();
    }

    public static Activity getTopActivity() {
        return AppFacade.getTopActivity();
    }

    public static void openChangePasswordPage(Activity activity, String passportId) {
        String url = ServerConfig.getForgetPasswordUrl();
        // With no configured URL nothing opens.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The builder encodes the id: "ab&c" is sent as "ab%26c".
        AppFacade.openUrl(activity, Uri.parse(url).buildUpon().appendQueryParameter("passportId", passportId).build().toString());
    }

    public static void openDefaultChangePasswordPage(Activity activity) {
        String url = ServerConfig.getForgetPasswordUrl();
        if (!TextUtils.isEmpty(url)) {
            AppFacade.openUrl(activity, url);
        }
    }
}
