/*
 * Supplies the room key and playback state that the duration manager copies into every event it
 * queues.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper.enter;

public interface EnterRoomSource {

    /**
     * 获取唯一标志Id
     */
    public String getSid();

    /**
     * 是否生命周期为直播或回放
     */
    public boolean isLiveOrReplay();

    /**
     * 直播和回看是否静音
     */
    public boolean isMuted();

    /**
     * 是否可见
     */
    public boolean isVisible();

}
