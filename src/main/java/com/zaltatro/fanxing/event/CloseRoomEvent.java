package com.zaltatro.fanxing.event;

/**
 * Another room of the given type (0 PC, 1 mobile, others) is opening; rooms of other types close.
 */
public class CloseRoomEvent {
    public int newRoomType;

    public CloseRoomEvent(int newRoomType) {
        this.newRoomType = newRoomType;
    }
}
