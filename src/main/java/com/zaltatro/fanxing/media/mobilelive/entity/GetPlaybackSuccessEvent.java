/*
 * Event that carries a list of playback entries and a firstPlay flag. The constructor sets both,
 * and both stay public and can be changed afterwards.
 */
package com.zaltatro.fanxing.media.mobilelive.entity;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.media.network.entity.mobilelive.PlaybackEntity;

import java.util.List;

public class GetPlaybackSuccessEvent implements BaseEvent {

    public List<PlaybackEntity> videos;
    public boolean firstPlay;

    public GetPlaybackSuccessEvent(List<PlaybackEntity> videos, boolean firstPlay) {
        this.videos = videos;
        this.firstPlay = firstPlay;
    }
}
