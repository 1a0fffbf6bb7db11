/*
 * Sends one enter-room APM event per attempt. `startTracking` schedules a report with `failed` set
 * to true after 10 s on the main looper. `stopTracking` immediately reports with `failed` false
 * and cancels that pending report. The `reported` flag lets only the first of the two reach
 * `reportEnterRoom`, and `stopTracking` clears it so the next attempt can report again.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.apm;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;

public class EnterRoomTracker {
    private boolean reported;
    private Runnable delayedReport;
    private boolean entering;
    private Handler handler = new Handler(Looper.getMainLooper());

    public void startTracking(final String tab, final int streamId, final long roomId) {
        entering = true;
        // If the 10 s report has already fired since the last stop, no new timer is scheduled.
        if (!reported) {
            delayedReport = new Runnable() {
                @Override
                public void run() {
                    reportEnterRoom(true, tab, streamId, roomId);
                }
            };
            handler.postDelayed(delayedReport, 10000);
        }
    }

    public void stopTracking(String tab, int streamId, long roomId) {
        entering = false;
        // After a timeout has already reported, this call sends nothing, because `reported` is
        // still true.
        reportEnterRoom(false, tab, streamId, roomId);
        if (delayedReport != null) {
            handler.removeCallbacks(delayedReport);
        }
        reported = false;
    }

    private void reportEnterRoom(boolean failed, String tab, int streamId, long roomId) {
        // The guard that makes the timeout report and the stop report mutually exclusive within
        // one attempt.
        if (!reported) {
            reported = true;
            ApmDataEnum.APM_ENTER_ROOM_COUNT.startRate(failed);
            ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("tab", tab);
            ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("streamid", streamId + "");
            ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("room_id", roomId + "");
            ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("datetime", "1");
            ApmDataEnum.APM_ENTER_ROOM_COUNT.end();
        }
    }

    public boolean isEntering() {
        return entering;
    }
}
