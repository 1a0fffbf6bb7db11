/*
 * Event object that pairs an int code, what, with an untyped args payload. The five constants name
 * codes, but the constructor accepts any int and any Object, including null.
 */
package com.zaltatro.fanxing.allinone.common.user.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class LoginEvent implements BaseEvent {
    public static final int FINISH_FRONT = 261;
    public static final int LOGIN_FAIL = 258;
    public static final int LOGIN_SUCCESS = 257;
    public static final int LOGOUT = 260;
    public static final int UPDATE_USER_INFO = 259;
    public Object args;
    public int what;

    public LoginEvent(int what, Object args) {
        this.what = what;
        this.args = args;
    }
}
