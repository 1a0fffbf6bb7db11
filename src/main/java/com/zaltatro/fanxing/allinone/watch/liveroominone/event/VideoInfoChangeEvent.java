/*
 * Event with no fields or logic; its class is the whole message.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class VideoInfoChangeEvent implements BaseEvent {
    public VideoInfoChangeEvent() {}
}
