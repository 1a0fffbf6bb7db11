/*
 * Reports analytics events for one video, identified by a source code and a video id: entry,
 * start, end, full play and share clicks, plus a static page-show event. Play time is built up
 * from elapsed-realtime stamps across pausePlay and resumePlay, and the total is sent with the end
 * event. The expected order is reportStart, then any pause/resume pairs, then reportEnd.
 * reportStart clears the per-play state, so the same object can track a replay. Entry is reported
 * at most once per object; end and full play at most once between reportStart calls.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.stats.Joiner;
import com.zaltatro.fanxing.allinone.common.statistics.StatisticsEvent;

import java.util.HashMap;
import java.util.Map;

public class MvPlayStatis {
    /**
     * Shared by all instances. reportPageShow puts it back to "3" after each report unless it is
     * "1".
     */
    private static String mvPageType = "3";
    private boolean enterReported;
    /**
     * Milliseconds played, summed across pauses. A startTime of 0 means the clock is stopped.
     */
    private long playedMs;
    private boolean replayReported;
    private int source;
    private long startTime;
    private String videoId;
    private boolean wholeReported;

    public MvPlayStatis(int i, String str) {
        this.source = i;
        this.videoId = str;
    }

    public void reportEnter(long j, long j2) {
        if (this.enterReported) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("p1", String.valueOf(this.source));
        hashMap.put("p2", String.valueOf(this.videoId));
        hashMap.put("actorid", String.valueOf(j));
        hashMap.put("roomid", String.valueOf(j2));
        FxStats.trackEventWithMap(AppFacade.getApplication(), StatisticsEvent.fx_video_enter.getKey(), hashMap);
        this.enterReported = true;
    }

    public void reportStart() {
        FxStats.trackEventWithParams3(AppFacade.getApplication(), StatisticsEvent.fx_video_start.getKey(), String.valueOf(this.source), String.valueOf(this.videoId));
        // Starts the clock and clears the per-play flags, so after a replay both reportEnd and
        // reportWhole can fire again. enterReported is deliberately left alone.
        this.startTime = SystemClock.elapsedRealtime();
        this.playedMs = 0L;
        this.wholeReported = false;
        this.replayReported = false;
    }

    public void reportEnd(boolean z) {
        if (this.replayReported) {
            return;
        }
        long j = this.startTime;
        // The running stretch is added only while the clock runs, so time already folded in by
        // pausePlay is not counted twice.
        if (j > 0) {
            this.playedMs += SystemClock.elapsedRealtime() - j;
        }
        // With the flag set, short plays also send the half-minute event. For example, 12000 ms
        // played sends it and 45000 ms does not.
        if (z && this.playedMs < 30000) {
            FxStats.trackEventWithParams3(AppFacade.getApplication(), StatisticsEvent.fx_video_play_halfminute.getKey(), String.valueOf(this.source), String.valueOf(this.videoId));
        }
        // The replay record carries the total played milliseconds and is sent even when that total
        // is 0.
        FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_replay_record.getKey(), String.valueOf(this.source), String.valueOf(this.videoId), String.valueOf(this.playedMs));
        this.replayReported = true;
    }

    public long getPlayedMs() {
        return this.playedMs;
    }

    public void reportWhole() {
        if (this.wholeReported) {
            return;
        }
        FxStats.trackEventWithParams3(AppFacade.getApplication(), StatisticsEvent.fx_video_play_whole.getKey(), String.valueOf(this.source), String.valueOf(this.videoId));
        this.wholeReported = true;
    }

    public void pausePlay() {
        long j = this.startTime;
        // Folds the running stretch into playedMs and stops the clock, so a second pause adds
        // nothing. For example, starting at 10000 and pausing at 25000 adds 15000 ms.
        if (j > 0) {
            this.playedMs += SystemClock.elapsedRealtime() - j;
            this.startTime = 0L;
        }
    }

    public void resumePlay() {
        // Restarts the clock without touching playedMs. If the clock is already running, the time
        // since the last stamp is dropped.
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void reportShare(int i) {
        FxStats.trackEventWithParams4(AppFacade.getApplication(), StatisticsEvent.fx_video_share_click.getKey(), String.valueOf(this.source), String.valueOf(this.videoId), String.valueOf(i));
    }

    public static void setMvPageType(String str) {
        mvPageType = str;
    }

    public static void reportPageShow(long j) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("", String.valueOf(j));
        // The second value joins the page type and the play page mode with '#'; for example, type
        // "1" and mode 2 give "1#2".
        hashMap.put("", Joiner.of("#").append((Object) mvPageType).append((Object) String.valueOf(FeatureConfig.getMvPlayPageMode())).build());
        FxStats.trackEventWithMap(AppFacade.getApplication(), "fx_mvplaypage_show", hashMap);
        // Type "1" lasts across page shows; any other type is used for one report and then reset
        // to "3".
        if (!"1".equals(mvPageType)) {
            mvPageType = "3";
        }
    }
}
