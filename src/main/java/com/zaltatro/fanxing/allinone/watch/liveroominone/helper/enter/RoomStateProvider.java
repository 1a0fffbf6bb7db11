package com.zaltatro.fanxing.allinone.watch.liveroominone.helper.enter;

/**
 * Supplies the room state that is copied into each duration event when it is created.
 */
public interface RoomStateProvider {

    /**
     * 房间sid
     */
    String getSid();

    /**
     * 是否是无缝切房间
     */
    boolean isSeamlessSwitching();

    /**
     * 是否准备好播放
     */
    boolean isPlayerReady();

    int getRoomId();

    /**
     * 是否可见
     */
    boolean isVisible();

    /**
     *  rpLoc 功能开关
     * @return true : 启用  false: 禁用
     */
    boolean isRpLocEnabled();
}
