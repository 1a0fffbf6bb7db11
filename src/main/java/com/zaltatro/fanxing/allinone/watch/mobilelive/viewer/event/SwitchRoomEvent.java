/*
 * Event posted on the event bus after a room switch, carrying a fixed switching flag and a
 * notifyOnly flag that the one-argument constructor leaves false.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

/**
 * 切换直播间时发送的事件
 */
public class SwitchRoomEvent {

    public final boolean switching;

    public boolean notifyOnly = false;

    public SwitchRoomEvent(boolean switching) {
        this.switching = switching;
    }

    public SwitchRoomEvent(boolean switching, boolean notifyOnly) {
        this.switching = switching;
        this.notifyOnly = notifyOnly;
    }

}
