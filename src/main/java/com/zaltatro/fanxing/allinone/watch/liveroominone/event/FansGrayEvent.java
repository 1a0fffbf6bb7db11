/*
 * Holds no fields, so the event's class alone is its whole content.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class FansGrayEvent implements BaseEvent {

    public FansGrayEvent() {
    }
}
