package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * The top of the room video moved; top is its margin from the top of the screen.
 */
public class VideoTopChangeEvent implements BaseEvent {
    private final int top;

    /**
     * The margin is stored as passed; a negative top is not rejected.
     */
    public VideoTopChangeEvent(int top) {
        this.top = top;
    }

    public int getTop() {
        return top;
    }
}
