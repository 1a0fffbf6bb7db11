/*
 * Sends the statistics events for one video play: enter, start, half-minute, replay duration,
 * whole-play and share. reportStart stamps the clock and resets the per-play flags, and reportStop
 * adds the elapsed time and sends the duration. The enter event goes out at most once per tracker.
 * setSource should run before reporting, because every event carries the source key built from its
 * values.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayTracker {
    private boolean enterSent;
    private int mode;
    private long playDuration;
    private boolean replaySent;
    private String sourceId;
    private long sourceTime;
    private long startTime;
    private int type;
    private boolean wholeSent;

    public VideoPlayTracker(int type) {
        this.type = type;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public VideoPlayTracker setSource(String sourceId, long sourceTime, int mode) {
        this.sourceId = sourceId;
        this.sourceTime = sourceTime;
        this.mode = mode;
        return this;
    }

    public void reportEnter(long actorId, long roomId) {
        if (!enterSent) {
            Map<String, String> params = new HashMap<>();
            params.put("p1", String.valueOf(type));
            params.put("p2", getSourceKey());
            params.put("actorid", String.valueOf(actorId));
            params.put("roomid", String.valueOf(roomId));
            FxStats.trackEventWithMap(AppFacade.getApplication(), StatisticsEvent.fx_video_enter.getKey(), params);
            enterSent = true;
        }
    }

    /**
     * Mode 0 maps to flag 1; any other mode maps to 0.
     */
    private int getSourceFlag() {
        return mode == 0 ? 1 : 0;
    }

    /**
     * Example: sourceId v1 with mode 0 gives v1#1. An unset sourceId gives null#1, because string
     * concatenation prints null.
     */
    private String getSourceKey() {
        return sourceId + "#" + getSourceFlag();
    }

    public void reportStart() {
        FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_start.getKey(), String.valueOf(type), getSourceKey(), String.valueOf(sourceTime));
        startTime = SystemClock.elapsedRealtime();
        playDuration = 0;
        wholeSent = false;
        replaySent = false;
    }

    /**
     * startTime is never cleared, so calling stop twice before replay is sent counts the same
     * span again.
     */
    public void reportStop(boolean reportHalfPlay) {
        // Once the replay record is sent, later stops do nothing until reportStart clears
        // replaySent.
        if (!replaySent) {
            if (startTime > 0) {
                playDuration += SystemClock.elapsedRealtime() - startTime;
            }
            // Example: a play of 12000 ms with reportHalfPlay true sends the half-minute event; a
            // play of 30000 ms or more does not.
            if (reportHalfPlay && playDuration < 30000) {
                FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_play_halfminute.getKey(), String.valueOf(type), getSourceKey(), String.valueOf(sourceTime));
            }
            // With zero duration, as when reportStart never ran, nothing is sent and replaySent
            // stays false, so a later stop can still report.
            if (playDuration != 0) {
                FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_replay_record.getKey(), String.valueOf(type), getSourceKey(), String.valueOf(playDuration));
                replaySent = true;
            }
        }
    }

    public void reportWhole() {
        // Sent once per play; reportStart re-arms it.
        if (!wholeSent) {
            FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_play_whole.getKey(), String.valueOf(type), getSourceKey(), String.valueOf(sourceTime));
            wholeSent = true;
        }
    }

    public void reportShare(int platform) {
        FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_share_click.getKey(), String.valueOf(type), getSourceKey(), String.valueOf(platform));
    }
}
