/*
 * Wraps a single KgLiveInfoEntity reference so it can be passed to receivers as an event.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.KgLiveInfoEntity;

public class ShowKgLiveInfoEvent implements BaseEvent {

    /**
     * Assigned as given, possibly null, with no copy made.
     */
    public KgLiveInfoEntity entity;

    public ShowKgLiveInfoEvent (KgLiveInfoEntity entity) {
        this.entity = entity;
    }
}
