/*
 * Stand-in for the host app's FxUserInfoEntity: the logged-in user's profile as the host keeps
 * it (the user, the extra info and the wealth info). An empty entity is the logged-out profile.
 */
package com.zaltatro.common.entity;

import com.zaltatro.fanxing.allinone.common.user.entity.ExtUserInfo;
import com.zaltatro.fanxing.allinone.common.user.entity.LoginUserInfo;
import com.zaltatro.fanxing.pro.imp.RichInfo;

public class FxUserInfoEntity {
    private LoginUserInfo userInfo;
    private ExtUserInfo extInfo;
    private RichInfo richInfo;

    public LoginUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LoginUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ExtUserInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(ExtUserInfo extInfo) {
        this.extInfo = extInfo;
    }

    public RichInfo getRichInfo() {
        return richInfo;
    }

    public void setRichInfo(RichInfo richInfo) {
        this.richInfo = richInfo;
    }

    public String getNickName() {
        return userInfo == null ? "" : userInfo.getNickName();
    }

    public String getUserName() {
        return getNickName();
    }

    public String getUserLogo() {
        return userInfo == null ? "" : userInfo.getUserLogo();
    }

    public int getSex() {
        return userInfo == null ? 0 : userInfo.getSex();
    }

    public String getLocation() {
        return userInfo == null ? "" : userInfo.getLocation();
    }

    public int getRichLevel() {
        return userInfo == null ? 0 : userInfo.getRichLevel();
    }

    public int getFansCount() {
        return userInfo == null ? 0 : userInfo.getFansCount();
    }

    public int getVipLevel() {
        return extInfo == null ? 0 : extInfo.getVip();
    }

    public int getStarCard() {
        return extInfo == null ? 0 : extInfo.getStarCard();
    }
}
