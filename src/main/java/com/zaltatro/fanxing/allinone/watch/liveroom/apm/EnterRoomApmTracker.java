/*
 * Reports one enter-room APM event per tracking cycle, with its timing run on the main looper.
 * scheduleReport arms a 10-second delayed report marked as success, while stopTracking sends a
 * failure report at once, cancels the pending report and starts a new cycle. The hasEntered flag
 * lets whichever report comes first win, so one cycle never records both outcomes.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.apm;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;

public class EnterRoomApmTracker
{
    private Handler handler;
    private Runnable delayedReport;
    private boolean active;
    private boolean hasEntered;
    
    public EnterRoomApmTracker() {
        this.handler = new Handler(Looper.getMainLooper());
    }
    
    public void scheduleReport(final String tab, final int streamType, final long roomId) {
        this.active = true;
        if (!this.hasEntered) {
            this.delayedReport = new Runnable() {
                @Override
                public void run() {
                    EnterRoomApmTracker.this.reportEnterRoom(true, tab, streamType, roomId);
                }
            };
            this.handler.postDelayed(this.delayedReport, 10000L);
        }
    }
    
    public void stopTracking(final String tab, final int streamType, final long roomId) {
        this.active = false;
        // If the delayed report has already fired, hasEntered is true and this failure report is
        // skipped; otherwise it is sent, and the removeCallbacks that follows stops the success
        // report from running later.
        this.reportEnterRoom(false, tab, streamType, roomId);
        if (this.delayedReport != null) {
            this.handler.removeCallbacks(this.delayedReport);
        }
        this.hasEntered = false;
    }
    
    private void reportEnterRoom(final boolean success, final String tab, final int streamType, final long roomId) {
        if (!this.hasEntered) {
            this.hasEntered = true;
            ApmDataEnum.APM_ENTER_ROOM_COUNT.startRate(success);
            ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("tab", tab);
            ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("streamid", "" + streamType);
            ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("room_id", "" + roomId);
            ApmDataEnum.APM_ENTER_ROOM_COUNT.addParam("datetime", "1");
            ApmDataEnum.APM_ENTER_ROOM_COUNT.end();
        }
    }
    
    /**
     * scheduleReport sets this and stopTracking clears it, whether or not a report was sent.
     */
    public boolean isActive() {
        return this.active;
    }
}
