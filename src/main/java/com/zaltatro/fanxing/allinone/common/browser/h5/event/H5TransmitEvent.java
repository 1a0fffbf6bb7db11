/*
 * Mutable event that carries an integer command code plus an optional untyped payload,
 * implementing BaseEvent.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class H5TransmitEvent implements BaseEvent {

    private int cmd;
    private Object extra;

    /**
     * Leaves extra null, so code reading getExtra on such events must handle a null payload.
     */
    public H5TransmitEvent(int cmd) {
        this.cmd=cmd;
    }

    public H5TransmitEvent(int cmd,Object extra) {
        this.cmd=cmd;
        this.extra=extra;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
