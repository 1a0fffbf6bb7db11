/*
 * Sends one TAB_STAY APM event per start/stop cycle: ten seconds after startTimer, or at stopTimer
 * if that comes first. The reporting flag marks that the cycle's event has gone out, and only
 * stopTimer clears it.
 */
package com.zaltatro.fanxing.media.mobilelive.helper;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmReporter;

public class TabStayReporter {

    /**
     * Bound to the main looper, so the delayed report runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private boolean reporting;
    private Runnable pendingReport;

    public void startTimer(final String tab, final int streamId, final long roomId) {
        started = true;
        if (reporting) {
            return;
        }
        pendingReport = new Runnable() {
            @Override
            public void run() {
                report(true, tab, streamId, roomId);
            }
        };
        handler.postDelayed(pendingReport, 10 * 1000);
    }

    /**
     * Reports at once unless the timer already did, cancels any pending delayed report and resets
     * reporting for the next startTimer.
     */
    public void stopTimer(String tab, int streamId, long roomId) {
        started = false;
        report(false, tab, streamId, roomId);
        if (pendingReport != null) {
            handler.removeCallbacks(pendingReport);
        }
        reporting = false;
    }

    /**
     * stopped is true when the call comes from the timer and false when it comes from stopTimer.
     */
    private void report(boolean stopped, String tab, int streamId, long roomId) {
        if (!reporting) {
            reporting = true;
            ApmReporter apm = ApmReporter.getInstance();
            apm.setTime(ApmDataEnum.TAB_STAY, -2L);
            apm.setState(ApmDataEnum.TAB_STAY, stopped);
            apm.putParam(ApmDataEnum.TAB_STAY, "tab", tab);
            apm.putParam(ApmDataEnum.TAB_STAY, "streamid", streamId + "");
            apm.putParam(ApmDataEnum.TAB_STAY, "room_id", roomId + "");
            apm.putParam(ApmDataEnum.TAB_STAY, "datetime", "1");
            apm.report(ApmDataEnum.TAB_STAY);
        }
    }

    public boolean isStarted() {
        return started;
    }

}
