package com.zaltatro.fanxing;

import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;

/**
 * The viewer's session as the module sees it: logged in or a guest.
 */
public class FanxingSession {
    private static final FanxingSession INSTANCE = new FanxingSession();

    public static FanxingSession getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        // Asked on every call, so a login or logout shows at once.
        return GlobalUserFacade.isLogin();
    }
}
