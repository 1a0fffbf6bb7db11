/*
 * Event carrying a single isStart flag, set at construction; the field stays public and writable.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class ScreenRecordEvent implements BaseEvent {
    public boolean isStart;

    public ScreenRecordEvent(boolean isStart) {
        this.isStart = isStart;
    }
}
