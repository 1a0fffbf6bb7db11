package com.zaltatro.fanxing.base.entity;

/**
 * Asks the room to offer the block (stutter) report, for the given room.
 */
public class ShowBlockReportMsgEvent extends com.zaltatro.fanxing.allinone.watch.liveroom.event.ShowBlockReportMsgEvent {
    public long roomId;

    public ShowBlockReportMsgEvent(boolean isFromMatching, long roomId) {
        super(isFromMatching);
        this.roomId = roomId;
    }
}
