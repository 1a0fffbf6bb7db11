/*
 * Event with no fields; only its type conveys anything to receivers.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class EnterSameRoomEvent implements BaseEvent {
    public EnterSameRoomEvent() {}
}
