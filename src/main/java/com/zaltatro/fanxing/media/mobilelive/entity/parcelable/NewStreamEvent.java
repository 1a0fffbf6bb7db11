/*
 * Event that pairs a LiveStreamInfo with a needRefresh flag, both assigned once by the constructor
 * and exposed as public fields.
 */
package com.zaltatro.fanxing.media.mobilelive.entity.parcelable;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;

public class NewStreamEvent implements BaseEvent {
    public LiveStreamInfo streamInfo;
    public boolean needRefresh;

    public NewStreamEvent(LiveStreamInfo streamInfo, boolean needRefresh) {
        this.streamInfo = streamInfo;
        this.needRefresh = needRefresh;
    }
}
