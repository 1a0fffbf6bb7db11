package com.zaltatro.fanxing.allinone.common.user.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * Posted when the logged-in user's info changes; mType tells what changed, 0 is nothing.
 */
public class LoginUserInfoEvent implements BaseEvent {
    /**
     * Final, so every receiver sees the type the event was posted with.
     */
    public final int mType;

    public LoginUserInfoEvent(int type) {
        mType = type;
    }
}
