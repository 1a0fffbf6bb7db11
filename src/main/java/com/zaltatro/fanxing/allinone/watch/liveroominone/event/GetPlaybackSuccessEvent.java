/*
 * Event that hands a fetched playback list to receivers along with where to start in it: the list,
 * a first-play flag, an index into the list and a seek offset, all set by the constructor.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.PlaybackEntity;

import java.util.List;

/**
 * 本次播放体系拉取播放列表成功
 */

public class GetPlaybackSuccessEvent implements BaseEvent {
    /**
     * Stored by reference as given; null or an empty list is not rejected here.
     */
    public List<PlaybackEntity> videos;
    public boolean firstPlay;
    /**
     * Not checked against videos.size(), so receivers must handle an out-of-range index.
     */
    public int playIndex;
    public long playSeek;

    public GetPlaybackSuccessEvent(List<PlaybackEntity> videos, boolean firstPlay, int playIndex, long playSeek) {
        this.videos = videos;
        this.firstPlay = firstPlay;
        this.playIndex = playIndex;
        this.playSeek = playSeek;
    }
}
