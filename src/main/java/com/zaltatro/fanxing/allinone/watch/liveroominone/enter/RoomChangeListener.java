package com.zaltatro.fanxing.allinone.watch.liveroominone.enter;

import com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomType2;

/**
 * Told when the kind of the current room (normal, PK...) changes.
 */
public interface RoomChangeListener {

    /**
     * Receives the room kind after the change.
     */
    void onRoomChanged(LiveRoomType2 room);
}
