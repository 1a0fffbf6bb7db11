/*
 * Event holding one boolean screen-mode flag, set by its constructor.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 当前横竖屏事件
 */

public class FullScreenChangeEvent implements BaseEvent {
    /**
     * Public and not final, so any receiver can read or overwrite it after posting.
     */
    public boolean isFull;

    public FullScreenChangeEvent(boolean full) {
        this.isFull = full;
    }
}
