package com.zaltatro.fanxing.allinone.watch.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * Asks the room video to apply the landscape room's width-to-height ratio again.
 */
public class SwitchVideoHorizontalRatioEvent implements BaseEvent {
}
