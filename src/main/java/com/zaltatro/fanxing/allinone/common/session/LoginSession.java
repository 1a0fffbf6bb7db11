package com.zaltatro.fanxing.allinone.common.session;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;

/**
 * The signed-in user's account id at the passport (the account service), used to open the
 * account's own change-password page.
 */
public class LoginSession {
    public static boolean hasPassportId() {
        return !TextUtils.isEmpty(getPassportId());
    }

    public static String getPassportId() {
        // Signed out, or a user id of 0 or below, gives null, so hasPassportId is false.
        long userId = GlobalUserFacade.isLogin() ? GlobalUserFacade.getUserId() : 0;
        return userId > 0 ? String.valueOf(userId) : null;
    }
}
