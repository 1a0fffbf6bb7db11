/*
 * Reports one enter-room outcome per tracking cycle. startTracking schedules a success report 10
 * seconds later on the main thread. stopTracking reports failure unless that success has already
 * run, then cancels the pending report and clears the flag for the next cycle. The reported flag
 * lets reportEnterRoom send at most once between resets.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.tracker;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;

/**
 * 进房成功率上报逻辑。
 * 开始跟踪后 10 秒内未结束则按成功上报。
 */
public class EnterRoomTracker {

    /**
     * Bound to the main looper, so the delayed success report runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingReport;
    private boolean tracking;
    private boolean reported;
    public void startTracking(final String tab, final int streamId, final long roomId) {
        tracking = true;
        // If reported is still true from an earlier cycle that was not stopped, no success report
        // is scheduled.
        if (reported) return;
        pendingReport = new Runnable() {
            @Override
            public void run() {
                reportEnterRoom(true, tab, streamId, roomId);
            }
        };
        handler.postDelayed(pendingReport, 10000);
    }

    public void stopTracking(String tab, int streamId, long roomId) {
        tracking = false;
        // Reported before cancelling: if the 10-second report already ran, reported is true and
        // this failure is dropped.
        reportEnterRoom(false, tab, streamId, roomId);
        if (pendingReport != null) {
            handler.removeCallbacks(pendingReport);
        }
        // Cleared last so that the next startTracking can schedule and report again.
        reported = false;
    }

    private void reportEnterRoom(boolean isSuc, String tab, int iSteamId, long rid) {
        if (reported) return;
        reported = true;
        ApmDataEnum.APM_ENTER_ROOM_COUNT.startRate(isSuc);
        ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("tab", tab);
        ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("streamid", "" + iSteamId);
        ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("room_id", "" + rid);
        ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("datetime", "1");
        ApmDataEnum.APM_ENTER_ROOM_COUNT.end();
    }

    public boolean isTracking() {
        return tracking;
    }
}
