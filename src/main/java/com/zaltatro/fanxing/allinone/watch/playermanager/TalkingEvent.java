package com.zaltatro.fanxing.allinone.watch.playermanager;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * Who is speaking in a voice room: state 1 talking, 0 silent.
 */
public class TalkingEvent implements BaseEvent {
    public long userId;
    /**
     * Only 1 and 0 are named; other values are stored unchecked.
     */
    public int state;

    public TalkingEvent(long userId, int state) {
        this.userId = userId;
        this.state = state;
    }
}
