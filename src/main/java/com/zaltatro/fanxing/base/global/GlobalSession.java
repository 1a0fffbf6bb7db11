package com.zaltatro.fanxing.base.global;

/**
 * The host's login session; clearing it ends the session on this device.
 */
public class GlobalSession {
    private static final GlobalSession instance = new GlobalSession();

    public static GlobalSession getInstance() {
        return instance;
    }

    public void clear() {
        GlobalUser.resetState();
    }
}
