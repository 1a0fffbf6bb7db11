/*
 * Sends the same video statistics events as the per-play tracker, for a source fixed at
 * construction, with timing that can be paused. reportStart resets the clock and flags.
 * pausePlayTime and resumePlayTime bank elapsed time and restart the clock. reportStop sends the
 * total once per play.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;

import java.util.HashMap;
import java.util.Map;

public class VideoSessionTracker {
    private boolean enterSent;
    private long playDuration;
    private boolean replaySent;
    private String sourceId;
    private long startTime;
    private int type;
    private boolean wholeSent;

    public VideoSessionTracker(int type, String sourceId) {
        this.type = type;
        this.sourceId = sourceId;
    }

    public void reportEnter(long actorId, long roomId) {
        if (!enterSent) {
            Map<String, String> params = new HashMap<>();
            params.put("p1", String.valueOf(type));
            // String.valueOf turns a null sourceId into the text null.
            params.put("p2", String.valueOf(sourceId));
            params.put("actorid", String.valueOf(actorId));
            params.put("roomid", String.valueOf(roomId));
            FxStats.trackEventWithMap(AppFacade.getApplication(), StatisticsEvent.fx_video_enter.getKey(), params);
            enterSent = true;
        }
    }

    public void reportStart() {
        FxStats.trackEventWithParams3(AppFacade.getApplication(), StatisticsEvent.fx_video_start.getKey(), String.valueOf(type), String.valueOf(sourceId));
        startTime = SystemClock.elapsedRealtime();
        playDuration = 0;
        wholeSent = false;
        replaySent = false;
    }

    /**
     * The replay record is sent even when the duration is zero. After that, replaySent blocks any
     * further stop until reportStart runs.
     */
    public void reportStop(boolean reportHalfPlay) {
        if (!replaySent) {
            if (startTime > 0) {
                playDuration += SystemClock.elapsedRealtime() - startTime;
            }
            // Example: start, pause after 10 s, resume 5 s later, then stop 10 s after that. The
            // total is 20000 ms, below 30000, so the half-minute event goes out when requested.
            if (reportHalfPlay && playDuration < 30000) {
                FxStats.trackEventWithParams3(AppFacade.getApplication(), StatisticsEvent.fx_video_play_halfminute.getKey(), String.valueOf(type), String.valueOf(sourceId));
            }
            FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_replay_record.getKey(), String.valueOf(type), String.valueOf(sourceId), String.valueOf(playDuration));
            replaySent = true;
        }
    }

    public void reportWhole() {
        if (!wholeSent) {
            FxStats.trackEventWithParams3(AppFacade.getApplication(), StatisticsEvent.fx_video_play_whole.getKey(), String.valueOf(type), String.valueOf(sourceId));
            wholeSent = true;
        }
    }

    /**
     * Banks the running span and sets startTime to 0, so a second pause or a later stop does not
     * count it again; while already paused it does nothing.
     */
    public void pausePlayTime() {
        if (startTime > 0) {
            playDuration += SystemClock.elapsedRealtime() - startTime;
            startTime = 0;
        }
    }

    /**
     * Restarts the clock from now. Only spans banked by pausePlayTime or added by reportStop count
     * toward playDuration.
     */
    public void resumePlayTime() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void reportShare(int platform) {
        FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_share_click.getKey(), String.valueOf(type), String.valueOf(sourceId), String.valueOf(platform));
    }
}
