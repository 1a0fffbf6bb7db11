/*
 * Holds the credentials for one login attempt in one of three shapes, chosen by the constructor
 * used: account and password, a kugouUserId and kugouToken plus account and password, or a partner
 * id with openid, access token and unionid. Each constructor sets exactly one of isPassword,
 * isMobile and isThirdparty to true. Callers can branch on that flag and read only that shape's
 * getters; fields of the other shapes stay null or zero.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class UserData implements BaseEntity {
    private String account;
    private String password;
    private int partnerid;
    private String openid;
    private String accesstoken;
    private String unionid;
    private boolean isPassword;
    private boolean isThirdparty;
    private boolean isMobile;
    private long kugouUserId;
    private String kugouToken;

    public UserData(String account, String password) {
        this.account = account;
        this.password = password;
        isPassword = true;
        isThirdparty = false;
        isMobile = false;
    }

    /**
     * This shape still stores account and password, yet isPassword is false, so isPassword alone
     * does not tell whether a password is present.
     */
    public UserData(long kugouUserId, String kugouToken, String account, String password) {
        this.kugouUserId = kugouUserId;
        this.kugouToken = kugouToken;
        this.account = account;
        this.password = password;
        isPassword = false;
        isThirdparty = false;
        isMobile = true;
    }


    /**
     * Third-party shape: account and password stay null and kugouUserId stays 0.
     */
    public UserData(int partnerid, String openid, String accesstoken, String unionid) {
        this.partnerid = partnerid;
        this.openid = openid;
        this.accesstoken = accesstoken;
        this.unionid = unionid;
        isPassword = false;
        isThirdparty = true;
        isMobile = false;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public boolean isThirdparty() {
        return isThirdparty;
    }

    public int getPartnerid() {
        return partnerid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getUnionid() {
        return unionid;
    }

    public long getKugouUserId() {
        return kugouUserId;
    }

    public String getKugouToken() {
        return kugouToken;
    }

    public boolean isPassword() {
        return isPassword;
    }

    public boolean isMobile() {
        return isMobile;
    }
}
