/*
 * Holds a user id, token, logo and nickname, all set by the constructor; every field has a getter
 * and setter, so any of them can be replaced later.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class UserDataFastLogin implements BaseEntity{
    private long kugouUserId;
    /**
     * Kept exactly as given by the constructor or setKugouToken; nothing checks for null or empty
     * values.
     */
    private String kugouToken;
    private String logo;
    private String nickName;

    public UserDataFastLogin(long kugouUserId, String kugouToken, String logo, String nickName) {
        this.kugouUserId = kugouUserId;
        this.kugouToken = kugouToken;
        this.logo = logo;
        this.nickName = nickName;
    }

    public long getKugouUserId() {
        return kugouUserId;
    }

    /**
     * Setters overwrite the field in place, so every holder of this instance sees the new value.
     */
    public void setKugouUserId(long kugouUserId) {
        this.kugouUserId = kugouUserId;
    }

    public String getKugouToken() {
        return kugouToken;
    }

    public void setKugouToken(String kugouToken) {
        this.kugouToken = kugouToken;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
