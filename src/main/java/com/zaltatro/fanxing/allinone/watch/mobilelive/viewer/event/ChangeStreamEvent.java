/*
 * Event carrying either a target StreamInfo or a target layout index, together with a refresh flag
 * and a flag for animating that refresh.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;

public class ChangeStreamEvent implements BaseEvent {
    public StreamInfo streamInfo;
    public boolean needRefresh;
    public boolean needRefreshAnimation;
    /** The layout to change to when the event carries no stream (-1 otherwise). */
    public int layout = -1;

    // 切换流
    public ChangeStreamEvent(StreamInfo streamInfo, boolean needRefresh) {
        this.streamInfo = streamInfo;
        this.needRefresh = needRefresh;
        // Both two-argument constructors force the animation flag on; only the three-argument form
        // lets a sender turn it off.
        this.needRefreshAnimation = true;
    }

    // 切换到某个布局的流
    public ChangeStreamEvent(int layout, boolean needRefresh) {
        // streamInfo stays null here, which marks this as the layout form.
        this.layout = layout;
        this.needRefresh = needRefresh;
        this.needRefreshAnimation = true;
    }

    /**
     * layout keeps its -1 default in this form.
     */
    public ChangeStreamEvent(StreamInfo streamInfo, boolean needRefresh, boolean needRefreshAnimation) {
        this.streamInfo = streamInfo;
        this.needRefresh = needRefresh;
        this.needRefreshAnimation = needRefreshAnimation;
    }
}
