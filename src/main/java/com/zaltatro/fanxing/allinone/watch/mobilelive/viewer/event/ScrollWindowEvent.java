/*
 * Event carrying a scroll direction. The constants 1, 16, 256 and 4096 each sit in a separate
 * hexadecimal digit, so they never overlap, and DIRECT_NONE is 0.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class ScrollWindowEvent implements BaseEvent {
    public static final int DIRECT_BOTTOM = 16;
    public static final int DIRECT_LEFT = 256;
    public static final int DIRECT_NONE = 0;
    public static final int DIRECT_RIGHT = 4096;
    public static final int DIRECT_TOP = 1;
    public int direction;

    public ScrollWindowEvent(int direction) {
        this.direction = direction;
    }
}
