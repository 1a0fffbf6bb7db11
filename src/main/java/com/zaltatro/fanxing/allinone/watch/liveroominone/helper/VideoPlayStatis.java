/*
 * Reports analytics for one video play, keyed by the video id joined with a flag from sourceType.
 * The start, half-minute and whole events also carry the video duration. setVideoInfo runs before
 * any report; otherwise the key shows "null" for the id. reportStart stamps the clock and clears
 * the per-play state, and reportEnd adds the time since that stamp and sends the played total once
 * per start.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayStatis {
    /**
     * Never cleared, so entry is reported once per object.
     */
    private boolean enterReported;
    private long playedMs;
    private boolean replayReported;
    private int source;
    private long startTime;
    private int sourceType;
    private long videoDuration;
    private String videoId;
    private boolean wholeReported;

    public VideoPlayStatis(int source) {
        this.source = source;
    }

    public VideoPlayStatis setVideoInfo(String videoId, long videoDuration, int sourceType) {
        this.videoId = videoId;
        this.videoDuration = videoDuration;
        this.sourceType = sourceType;
        return this;
    }

    public void reportEnter(long actorId, long roomId) {
        if (this.enterReported) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("p1", String.valueOf(this.source));
        hashMap.put("p2", buildKey());
        hashMap.put("actorid", String.valueOf(actorId));
        hashMap.put("roomid", String.valueOf(roomId));
        FxStats.trackEventWithMap(AppFacade.getApplication(), StatisticsEvent.fx_video_enter.getKey(), hashMap);
        this.enterReported = true;
    }

    private int getSourceFlag() {
        // sourceType 0 gives flag 1 and any other value gives 0; for example, id "v9" with
        // sourceType 0 builds "v9#1".
        return this.sourceType == 0 ? 1 : 0;
    }

    private String buildKey() {
        return this.videoId + "#" + getSourceFlag();
    }

    public void reportStart() {
        FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_start.getKey(), String.valueOf(this.source), buildKey(), String.valueOf(this.videoDuration));
        this.startTime = SystemClock.elapsedRealtime();
        this.playedMs = 0L;
        this.wholeReported = false;
        this.replayReported = false;
    }

    public void reportEnd(boolean reportHalfPlay) {
        if (this.replayReported) {
            return;
        }
        long startTime = this.startTime;
        if (startTime > 0) {
            this.playedMs += SystemClock.elapsedRealtime() - startTime;
        }
        // The half-minute event is sent when under 30000 ms has been played.
        if (reportHalfPlay && this.playedMs < 30000) {
            FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_play_halfminute.getKey(), String.valueOf(this.source), buildKey(), String.valueOf(this.videoDuration));
        }
        // A zero total sends no replay record and leaves replayReported false, so a later
        // reportEnd runs again and may send the half-minute event again.
        if (this.playedMs == 0) {
            return;
        }
        FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_replay_record.getKey(), String.valueOf(this.source), buildKey(), String.valueOf(this.playedMs));
        this.replayReported = true;
    }

    public void reportWhole() {
        if (this.wholeReported) {
            return;
        }
        FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_play_whole.getKey(), String.valueOf(this.source), buildKey(), String.valueOf(this.videoDuration));
        // Cleared only by reportStart, so a full play is reported at most once per start.
        this.wholeReported = true;
    }

    public void reportShare(int platform) {
        FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_share_click.getKey(), String.valueOf(this.source), buildKey(), String.valueOf(platform));
    }
}
