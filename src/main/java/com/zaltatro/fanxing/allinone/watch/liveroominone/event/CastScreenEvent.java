/*
 * Carries one cast-screen step as a BaseEvent: an int type taken from the constants 1 to 6 and,
 * optionally, the CastDevice it concerns. The one-argument constructor leaves device null, so
 * getDevice() returns null for events built that way until setDevice is called.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.base.castscreen.device.CastDevice;
import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class CastScreenEvent implements BaseEvent {
    public static final int SEARCH_DEVICE = 1;
    public static final int ADD_DEVICE = 2;
    public static final int CONNECT_DEVICE = 3;
    public static final int CONNECT_DEVICE_SUCCESS = 4;
    public static final int CONNECT_DEVICE_FAIL = 5;
    public static final int CONTROL_FAIL = 6;

    private int type;
    private CastDevice device;

    public CastScreenEvent(int type) {
        this.type = type;
    }

    public CastScreenEvent(int type, CastDevice device) {
        this.type = type;
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CastDevice getDevice() {
        return device;
    }

    public void setDevice(CastDevice device) {
        this.device = device;
    }
}
