/*
 * Declares what a room's MV playback source exposes: the MV and its details, play mode, start
 * time, duration and playback statistics. As a Handler.Callback, it also handles messages.
 */
package com.zaltatro.fanxing.allinone.watch.mv.cache;

import android.os.Handler;

import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.VideoPlayStatis;
import com.zaltatro.fanxing.allinone.watch.mv.entity.LiveMvDetailsInfo;
import com.zaltatro.fanxing.allinone.watch.mv.entity.MvInfo;

public interface MvRoomInfoProvider extends Handler.Callback {
    MvInfo getMvInfo();

    LiveMvDetailsInfo getMvDetailsInfo();

    int getPlayMode();

    long getStartTime();

    long getDuration();

    VideoPlayStatis getLiveRoomInfo();
}
