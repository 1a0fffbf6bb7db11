package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 亲密度相关event
 */

public class RoomIntimacyEvent implements BaseEvent {

}
