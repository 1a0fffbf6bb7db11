package com.zaltatro.fanxing.allinone.common.user.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * Posted when the host's phone-binding page finished; succeed tells whether a phone is now bound.
 */
public class BindPhoneEvent implements BaseEvent {
    /**
     * A public field with no getter, so receivers read it directly.
     */
    public boolean succeed;

    public BindPhoneEvent(boolean succeed) {
        this.succeed = succeed;
    }
}
