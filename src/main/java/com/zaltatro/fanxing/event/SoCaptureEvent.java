package com.zaltatro.fanxing.event;

/**
 * Posted on the host's bus with the bytes of a captured frame.
 */
public class SoCaptureEvent {
    public final byte[] data;

    public SoCaptureEvent(byte[] data) {
        this.data = data;
    }
}
