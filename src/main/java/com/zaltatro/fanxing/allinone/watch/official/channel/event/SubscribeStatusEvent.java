package com.zaltatro.fanxing.allinone.watch.official.channel.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * Whether the viewer follows the channel's star is known anew (OfficialChannelManager.isFollowed).
 */
public class SubscribeStatusEvent implements BaseEvent {
}
