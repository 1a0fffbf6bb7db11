/*
 * BaseEvent holding a byte array; the constructor keeps the caller's reference without copying it.
 */
package com.zaltatro.fanxing.allinone.common.share;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class SoCaptureEvent implements BaseEvent {
    public final byte[] data;

    public SoCaptureEvent(byte[] data) {
        this.data = data;
    }
}
