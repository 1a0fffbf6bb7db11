package com.zaltatro.fanxing.allinone.watch.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * ArtPK，主客都开流之后的事件
 */

public class ArtPkStreamStartEvent implements BaseEvent {
}
