/*
 * Static tracker for the offline time-machine mask page. start stamps the show time and ids and
 * reports the show, and the click, slide and exit reports attach the seconds elapsed since then.
 * The state is shared across the process, so a new start replaces the previous session.
 * reportSlide fires once per start. reportExit is suppressed after reportEnterRoomClick or reset
 * clears the play uuid and start time.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.stats.ParamBuilder;

public class TimeMachineMaskStatis {
    private static String entryId;
    private static String playUuid;
    private static long startTime;
    private static boolean maskShowing = false;

    private static ParamBuilder baseEvent() {
        return ParamBuilder.create().put("entry_id", entryId).put("playuuid", playUuid);
    }

    private static ParamBuilder durationEvent() {
        // Whole seconds since start, truncated; for example, 4700 ms gives 4.
        return baseEvent().put("duration", Long.valueOf((SystemClock.elapsedRealtime() - startTime) / 1000));
    }

    public static void start(String entryId, String playUuid) {
        startTime = SystemClock.elapsedRealtime();
        TimeMachineMaskStatis.entryId = entryId;
        TimeMachineMaskStatis.playUuid = playUuid;
        maskShowing = true;
        FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_offline_timemachine_maskpg_show", baseEvent().toJsonString());
    }

    public static void reset() {
        startTime = 0L;
        entryId = "";
        playUuid = "";
        maskShowing = false;
    }

    public static void reportFlClick() {
        FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_offline_timemachine_maskpg_fl_click", durationEvent().toJsonString());
    }

    public static void reportEnterRoomClick(boolean enterRoomClicked) {
        // is_end is "0" when the flag is true and "1" otherwise. Clearing the start time and uuid
        // afterwards stops reportExit from firing for this session, while entry_id is kept.
        FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_offline_timemachine_maskpg_enterroom_click", durationEvent().put("is_end", enterRoomClicked ? "0" : "1").toJsonString());
        startTime = 0L;
        playUuid = "";
    }

    public static void reportSlide() {
        // maskShowing lets only the first slide after start report.
        if (!maskShowing) {
            return;
        }
        maskShowing = false;
        String jsonString = durationEvent().toJsonString();
        FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_offline_timemachine_maskpg_slide", jsonString);
    }

    public static void reportExit() {
        // An empty uuid or a start time of 0 means there is no session to report.
        if (TextUtils.isEmpty(playUuid) || startTime <= 0) {
            return;
        }
        FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_offline_timemachine_maskpg_exit", durationEvent().toJsonString());
    }
}
