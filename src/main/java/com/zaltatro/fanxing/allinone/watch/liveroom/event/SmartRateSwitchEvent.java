/*
 * Immutable event that pairs the requested on/off state with whether the toggle came from a tip;
 * both fields are final.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class SmartRateSwitchEvent implements BaseEvent {
    //是否打开智能调频
    public final boolean isOpen;

    public final boolean isFromTip;//来自弹出Toast提示开关事件

    public SmartRateSwitchEvent(boolean isOpen, boolean isFromTip) {
        this.isOpen = isOpen;
        this.isFromTip = isFromTip;
    }
}
