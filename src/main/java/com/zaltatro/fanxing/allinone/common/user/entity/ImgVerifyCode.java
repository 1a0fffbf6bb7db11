/*
 * Key, Bitmap and URL are fixed at construction, while the ticket is set separately afterwards
 * through setTicket.
 */
package com.zaltatro.fanxing.allinone.common.user.entity;

import android.graphics.Bitmap;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

public class ImgVerifyCode implements BaseEntity{
    /**
     * Only non-final field; it stays null until setTicket is called and can be replaced any number
     * of times.
     */
    private String mTicket;
    public final String mVerifyKey;
    public final Bitmap mVerifyCode;
    public final String mUrl;

    public ImgVerifyCode(String verifyKey, Bitmap verifyCode, String url) {
        mVerifyKey = verifyKey;
        mVerifyCode = verifyCode;
        mUrl = url;
    }

    /**
     * @param ticket 鉴权信息
     */
    public void setTicket(String ticket) {
        this.mTicket = ticket;
    }

    /**
     * @return 鉴权信息
     */
    public String getTicket() {
        return mTicket;
    }
}
