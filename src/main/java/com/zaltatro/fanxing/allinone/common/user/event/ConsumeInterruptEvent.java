/*
 * Event object holding a required final message plus an optional title, a loginType int and an
 * isLoginDeviceChceck flag. All fields are public, and all except message can be changed after
 * construction.
 */
package com.zaltatro.fanxing.allinone.common.user.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class ConsumeInterruptEvent implements BaseEvent {
    public int loginType = 0;
    public boolean isLoginDeviceChceck = false;
    public final String message;
    public String title;

    /**
     * The one-argument form leaves title null, loginType 0 and isLoginDeviceChceck false.
     */
    public ConsumeInterruptEvent(String message) {
        this.message = message;
    }

    public ConsumeInterruptEvent(String title, String message, int loginType, boolean isLoginDeviceChceck) {
        this.message = message;
        this.title = title;
        this.loginType = loginType;
        this.isLoginDeviceChceck = isLoginDeviceChceck;
    }
}
