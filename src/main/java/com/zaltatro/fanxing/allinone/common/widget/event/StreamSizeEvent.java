package com.zaltatro.fanxing.allinone.common.widget.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * The playing stream reported its video width and height.
 */
public class StreamSizeEvent implements BaseEvent {
    public final int width;
    public final int height;

    /**
     * The fields are final, so the event keeps the size seen when it was posted.
     */
    public StreamSizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
