package com.zaltatro.fanxing.allinone.watch.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * The soft keyboard's height in the room changed (0: hidden).
 */
public class KeyBoardHeightChangeEvent implements BaseEvent {
    public int height;

    /**
     * Pass 0 when the keyboard hides. A positive value is its height.
     */
    public KeyBoardHeightChangeEvent(int height) {
        this.height = height;
    }
}
