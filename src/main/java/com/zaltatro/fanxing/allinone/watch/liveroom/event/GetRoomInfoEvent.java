/*
 * Event carrying a room-info loading status as an int, meant to hold one of three constants: 0
 * loading, 1 success, -1 failure.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class GetRoomInfoEvent implements BaseEvent {

    public static final int LOADING = 0;
    public static final int LOADING_SUCCESS = 1;
    public static final int LOADING_FAIL = -1;

    public int status;

    public GetRoomInfoEvent(int status) {
        this.status = status;
    }
}
