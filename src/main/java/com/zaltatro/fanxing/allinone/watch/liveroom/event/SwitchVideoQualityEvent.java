/*
 * Immutable event that holds four ints for a video quality switch. The constructor takes line
 * before quality, so the argument order differs from the field order.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class SwitchVideoQualityEvent implements BaseEvent {

    public final int mQuality;

    public final int line;

    public final int layout;

    public final int from;

    public SwitchVideoQualityEvent(int line, int quality, int layout, int from) {
        this.mQuality = quality;
        this.line = line;
        this.layout = layout;
        this.from = from;
    }
}
