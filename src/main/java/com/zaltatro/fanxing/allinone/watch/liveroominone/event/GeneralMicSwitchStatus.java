/*
 * Event carrying a single int status value for receivers.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 普通主持按钮状态
 */

public class GeneralMicSwitchStatus implements BaseEvent {
    /**
     * Raw int with no range check; its meaning is set by whoever posts the event.
     */
    public int status;

    public GeneralMicSwitchStatus(int status) {
        this.status = status;
    }
}
