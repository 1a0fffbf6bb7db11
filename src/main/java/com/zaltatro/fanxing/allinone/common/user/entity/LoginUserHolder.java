/*
 * Wraps the logged-in user's info so callers can read it without null checks. Each getter forwards
 * to LoginUserInfo, or returns 0 or an empty string when none was given. The extra info and the
 * enabled flag are kept beside it, but no getter here reads the extra info.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

public class LoginUserHolder {
    private LoginUserInfo loginUserInfo;

    private ExtUserInfo extUserInfo;

    private boolean enabled;

    /**
     * A null argument is accepted; every reader then falls back to its default.
     */
    public LoginUserHolder(LoginUserInfo loginUserInfo) {
        this.loginUserInfo = loginUserInfo;
    }

    public void setExtUserInfo(ExtUserInfo extUserInfo) {
        this.extUserInfo = extUserInfo;
    }

    public long getUserId() {
        return loginUserInfo != null ? loginUserInfo.getUserId() : 0;
    }

    public long getKugouId() {
        return loginUserInfo != null ? loginUserInfo.getKugouId() : 0;
    }

    public String getNickName() {
        return loginUserInfo != null ? loginUserInfo.getNickName() : "";
    }

    public String getUserLogo() {
        return loginUserInfo != null ? loginUserInfo.getUserLogo() : "";
    }

    public int getRichLevel() {
        return loginUserInfo != null ? loginUserInfo.getRichLevel() : 0;
    }

    public int getSex() {
        return loginUserInfo != null ? loginUserInfo.getSex() : 0;
    }

    public String getLocation() {
        return loginUserInfo != null ? loginUserInfo.getLocation() : "";
    }

    /**
     * With no LoginUserInfo the new name is dropped, and getNickName keeps returning an empty
     * string.
     */
    public void setNickName(String nickName) {
        if (loginUserInfo != null) {
            loginUserInfo.setNickName(nickName);
        }
    }

    public int getStarLevel() {
        return loginUserInfo != null ? loginUserInfo.getStarLevel() : 0;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
