package com.zaltatro.fanxing.allinone.base.fastream.entity;

/* Stand-in for the maker's FAStream player SDK: a room's status as the room status service answers it. */
public class RoomStatus {
    public int roomId;
    /** 0 = offline. */
    public int status;
    /** 1 = living. */
    public int liveStatus;
    public int invited;
    public int streamId;
    public int[] streamAddr;
    public long adminId;
    public long managerId;
}
