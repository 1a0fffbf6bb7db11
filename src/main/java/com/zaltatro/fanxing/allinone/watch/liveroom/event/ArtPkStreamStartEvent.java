package com.zaltatro.fanxing.allinone.watch.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * ArtPK，主客都开流之后的事件
 */

public class ArtPkStreamStartEvent implements BaseEvent {
    /** The stream time at which both streams were up; 0 when not known. */
    public final long ts;

    public ArtPkStreamStartEvent() {
        this(0);
    }

    public ArtPkStreamStartEvent(long ts) {
        this.ts = ts;
    }
}
