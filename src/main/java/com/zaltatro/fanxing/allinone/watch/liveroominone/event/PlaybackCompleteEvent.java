/*
 * Carries the uuid string of a finished playback; it implements BaseEntity rather than BaseEvent.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

/**
 * 本次播放完成事件
 */
public class PlaybackCompleteEvent implements BaseEntity {
    public String playUuid;

    public PlaybackCompleteEvent(String playUuid) {
        this.playUuid = playUuid;
    }
}
