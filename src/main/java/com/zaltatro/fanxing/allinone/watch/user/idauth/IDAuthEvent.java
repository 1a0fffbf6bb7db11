/*
 * Event carrying one final integer type code, set once in the constructor and read by listeners
 * through mEvent.
 */
package com.zaltatro.fanxing.allinone.watch.user.idauth;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 实名认证的通知
 */
public class IDAuthEvent implements BaseEvent {
    /**
     * 消息类型
     */
    public final int mEvent;

    public IDAuthEvent(int event) {
        mEvent = event;
    }
}
