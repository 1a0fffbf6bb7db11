/*
 * Immutable event whose single field, set at construction, holds the trim level.
 */
package com.zaltatro.fanxing.allinone.common.global;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 内存清理事件，level 为清理级别
 */
public class TrimMemoryEvent implements BaseEvent {
    public final int level;

    public TrimMemoryEvent(int level) {
        this.level = level;
    }
}
