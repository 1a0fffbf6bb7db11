package com.zaltatro.fanxing.allinone.watch.playermanager;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * What the live room's player did, for the room's other parts: the action (the
 * SinglePlayManagerEvent codes 1001 to 1007), the room, and the player's values.
 */
public class FALiveRoomPlayerEvent implements BaseEvent {
    public final int eventAction;
    public final long roomId;
    /**
     * what and extra are the player's values for the action; their meaning depends on eventAction.
     */
    public final int what;
    public final int extra;
    public final Object data;

    /**
     * The shorter constructors set what and extra to 0 and data to null.
     */
    public FALiveRoomPlayerEvent(int eventAction, long roomId) {
        this(eventAction, roomId, 0, 0, null);
    }

    public FALiveRoomPlayerEvent(int eventAction, long roomId, int what, int extra) {
        this(eventAction, roomId, what, extra, null);
    }

    public FALiveRoomPlayerEvent(int eventAction, long roomId, int what, int extra, Object data) {
        this.eventAction = eventAction;
        this.roomId = roomId;
        this.what = what;
        this.extra = extra;
        this.data = data;
    }
}
