package com.zaltatro.fanxing.allinone.common.widget.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * The room layout changed size without the keyboard (the navigation bar's virtual keys showed or
 * hid): the new and the old width and height.
 */
public class VirtualKeyChangeEvent implements BaseEvent {
    public final int width;
    public final int height;
    public final int oldWidth;
    public final int oldHeight;

    /**
     * Arguments go new first, then old. If height minus oldHeight is below zero, the layout got
     * shorter.
     */
    public VirtualKeyChangeEvent(int width, int height, int oldWidth, int oldHeight) {
        this.width = width;
        this.height = height;
        this.oldWidth = oldWidth;
        this.oldHeight = oldHeight;
    }
}
