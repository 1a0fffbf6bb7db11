package com.zaltatro.fanxing.media.mobilelive.event;

/**
 * The room window was scrolled to a neighbour: the next room (toNext) or the previous one.
 */
public class ScrollStateEvent {
    /**
     * false means the previous room.
     */
    public final boolean toNext;

    public ScrollStateEvent(boolean toNext) {
        this.toNext = toNext;
    }
}
