package com.zaltatro.fanxing.base.global;

/**
 * Keeps the logged-in user's info fresh; reloading reads the login again through GlobalUser.
 */
public class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public void refreshUserInfo() {
        GlobalUser.refreshLoginState();
    }
}
