/*
 * Holds the previous room, the new room and a position in public mutable fields that the
 * constructor assigns unchanged, nulls included.
 */
package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;

/**
 * 直播间切换事件类
 */
public class RoomChangeEvent {
    public MobileLiveRoomListItemEntity oldRoom, newRoom;
    public int position;

    public RoomChangeEvent(MobileLiveRoomListItemEntity oldRoom, MobileLiveRoomListItemEntity newRoom,
            int position) {
        this.oldRoom = oldRoom;
        this.newRoom = newRoom;
        this.position = position;
    }
}
