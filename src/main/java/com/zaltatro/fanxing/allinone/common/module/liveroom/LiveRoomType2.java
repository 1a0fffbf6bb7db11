package com.zaltatro.fanxing.allinone.common.module.liveroom;

/**
 * The live room's mode (also imported as LiveRoomMode): a normal room or a PK between two rooms.
 */
public enum LiveRoomType2 {
    /**
     * Declaration order sets ordinal(): NORMAL is 0 and PK is 1.
     */
    NORMAL,
    PK
}
