/*
 * Carries no data, so listeners react to its type alone.
 */
package com.zaltatro.fanxing.allinone.watch.official.channel.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class PlaybackToLiveEvent
  implements BaseEvent
{}
