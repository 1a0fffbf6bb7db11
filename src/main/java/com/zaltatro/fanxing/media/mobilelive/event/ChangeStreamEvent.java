/*
 * Carries a stream type plus animation and refresh flags, all set once by the constructor. It
 * implements BaseInterModuleMsg rather than BaseEvent.
 */
package com.zaltatro.fanxing.media.mobilelive.event;

import com.zaltatro.fanxing.entity.BaseInterModuleMsg;

public class ChangeStreamEvent implements BaseInterModuleMsg {
    public int streamType;
    public boolean showAnimation;
    public boolean needRefresh;

    public ChangeStreamEvent(int streamType, boolean showAnimation, boolean needRefresh) {
        this.streamType = streamType;
        this.showAnimation = showAnimation;
        this.needRefresh = needRefresh;
    }
}
