/*
 * Tracks one replay-viewing session in a shared instance. start reports entry and starts a
 * stopwatch. finish stops it and records the whole-second duration and whether the user left.
 * uploadExit sends an exit event with the exit type, duration and status, then resets the state.
 * Pause and resume also upload while a session is started. Any upload needs a positive duration,
 * so uploads before finish do nothing.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayBackStatis {
    /**
     * Whole seconds from the stopwatch, set only by finish. A value of 0 makes uploadExit return
     * without sending.
     */
    private int durationSec;
    private boolean clickedBack = false;
    private boolean isOut = false;
    private boolean started = false;
    private StopWatch timer = new StopWatch();
    private boolean isOffline = false;
    private int source;
    private long sourceStarId;
    private int replayType;
    private long starKugouId;
    private int roomId;

    private PlayBackStatis() {
    }

    public static PlayBackStatis getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Only recorded while a session is started; it turns the exit type into "clickback".
     */
    public void onBackClick() {
        if (this.started) {
            this.clickedBack = true;
        }
    }

    public void onPause() {
        if (this.started) {
            // Sets the offline status for the exit event. The upload only goes through if finish
            // already set a duration.
            this.isOffline = true;
            uploadExit();
        }
    }

    public void onResume() {
        if (this.started) {
            this.isOffline = false;
            uploadExit();
        }
    }

    public void start() {
        // The entry report goes out before started is checked or set, so it is sent on every call,
        // including one during a running session.
        reportEnter();
        this.started = true;
        this.timer.start();
    }

    /** Where the replay was opened from (source, subscribed star, replay type). */
    public void setSource(int source, long sourceStarId, int replayType) {
        this.source = source;
        this.sourceStarId = sourceStarId;
        this.replayType = replayType;
    }

    public void setVideoInfo(long starKugouId, int roomId) {
        this.starKugouId = starKugouId;
        this.roomId = roomId;
    }

    /** After a replay played to its end: reports that session's exit and starts a new one. */
    public void retry() {
        if (this.started) {
            // Uploads only if a duration exists. When the upload succeeds, reset clears the state
            // before start begins the next session.
            uploadExit();
        }
        start();
    }

    public void finish(boolean isOut) {
        if (this.started) {
            // Integer division truncates; for example, 65400 ms gives 65 s. Under 1000 ms gives 0,
            // and that exit never uploads.
            this.durationSec = (int) (this.timer.stop() / 1000);
            this.isOut = isOut;
            // A finish that is not an exit keeps the duration, so a later pause, resume or retry
            // uploads it with clickback or ended and offline or live.
            if (this.isOut) {
                uploadExit();
            }
        }
    }

    private void reportEnter() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("", String.valueOf(LiveRoomState.getKugouId()));
        hashMap.put("", String.valueOf(LiveRoomState.getRoomId()));
        FxStats.trackEventWithMap3(AppFacade.getApplication(), "fx_liveroom_replay_enter", "", "", hashMap);
    }

    private void uploadExit() {
        if (this.durationSec <= 0) {
            AppLog.debug("", "PlayBackStatisCollect: uploadExitData: duration error");
            return;
        }
        try {
            JSONObject exitData = new JSONObject();
            // Exit type: "out" takes precedence over "clickback", which takes precedence over
            // "ended". The status is "out" when leaving, otherwise "offline" or "live" from the
            // last pause or resume.
            exitData.put("outtype", this.isOut ? "out" : this.clickedBack ? "clickback" : "ended");
            exitData.put("", this.durationSec);
            exitData.put("outstatus", !this.isOut ? this.isOffline ? "offline" : "live" : "out");
            String exitJson = exitData.toString();
            if (exitJson != null) {
                // Double quotes are escaped so the JSON can be carried as one plain string value
                // in the analytics map.
                String escapedJson = exitJson.replace("\"", "\\\"");
                AppLog.debug("", "PlayBackStatisCollect: uploadExitData: p3=" + escapedJson);
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("", escapedJson);
                hashMap.put("", String.valueOf(LiveRoomState.getKugouId()));
                hashMap.put("", String.valueOf(LiveRoomState.getRoomId()));
                FxStats.trackEventWithMap3(AppFacade.getApplication(), "fx_liveroom_replay_out", "", "", hashMap);
            }
            // Reset runs only after the event is built. A JSONException leaves every field as it
            // was.
            reset();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        this.started = false;
        this.clickedBack = false;
        this.durationSec = 0;
        this.isOut = false;
        this.isOffline = false;
        this.timer.reset();
    }

    private static class SingletonHolder {
        private static final PlayBackStatis instance = new PlayBackStatis();

        private SingletonHolder() {
        }
    }
}
