/*
 * Holds the logged-in user's ids, names, avatar, location, levels, sex, fan count and rich info as
 * plain fields with getters and setters. defaultUser returns an instance with every field at its
 * initial value.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * The logged-in user's profile as the host hands it to the module.
 */
public class LoginUserInfo implements BaseEntity {
    private long userId;
    private long kugouId;
    /**
     * String fields start as empty strings, so their getters return "" rather than null until set.
     * richInfo starts null.
     */
    private String nickName = "";
    private String userName = "";
    private String userLogo = "";
    private String location = "";
    private int richLevel;
    private int starLevel;
    private int sex;
    private int fansCount;
    private RichInfo richInfo;

    /**
     * Each call returns a new instance: ids, levels, sex and fan count are 0, strings are empty
     * and richInfo is null.
     */
    public static LoginUserInfo defaultUser() {
        return new LoginUserInfo();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getKugouId() {
        return kugouId;
    }

    public void setKugouId(long kugouId) {
        this.kugouId = kugouId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * userName has no setter, so through this class's methods it stays "".
     */
    public String getUserName() {
        return userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    /**
     * starLevel has no setter, so through this class's methods it stays 0.
     */
    public int getStarLevel() {
        return starLevel;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public RichInfo getRichInfo() {
        return richInfo;
    }

    public void setRichInfo(RichInfo richInfo) {
        this.richInfo = richInfo;
    }
}
