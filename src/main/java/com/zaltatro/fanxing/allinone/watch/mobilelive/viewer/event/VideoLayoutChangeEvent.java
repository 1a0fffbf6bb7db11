package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * The room video is now shown in this rectangle of the player view.
 */
public class VideoLayoutChangeEvent implements BaseEvent {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    /**
     * Same order as MediaInputs.setFloatViewLayout; the rectangle is relative to the player view.
     */
    public VideoLayoutChangeEvent(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
