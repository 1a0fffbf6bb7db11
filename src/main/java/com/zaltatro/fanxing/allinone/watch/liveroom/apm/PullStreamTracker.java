/*
 * Measures one pull-stream session, from the first `startPull` until success, failure or a 60 s
 * timeout, and sends one APM event. The event carries the total time, the time since the latest
 * attempt, the attempt count and the stream info supplied by the provider. Retries within a
 * session raise the count and restart the connect clock but keep the original deadline. All
 * callbacks end the session through `reset`, even when no provider is set and nothing is sent.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.apm;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;

/**
 * 有效拉流跟踪记录
 *
 */
public class PullStreamTracker {

    /**
     * Queried only at report time, for room id, stream id, address and max timeout.
     */
    public interface StreamInfoProvider {

        StreamInfo getStreamInfo();

    }

    private PullStreamTracker() {
    }

    private static class InstanceHolder {
        private static final PullStreamTracker instance = new PullStreamTracker();
    }

    public static final PullStreamTracker getInstance() {
        return InstanceHolder.instance;
    }

    private Runnable timeoutTask;
    private long pullStartTime;
    private int pullCount;
    private long connectStartTime;
    private StreamInfoProvider provider;
    private boolean pulling = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 60 000 ms, measured from the first attempt of a session.
     */
    private int timeoutMillis = 60 * 1000;

    public void setProvider(StreamInfoProvider provider) {
        this.provider = provider;
    }

    public void startPull() {
        // Every attempt counts, including retries inside an open session.
        pullCount++;
        connectStartTime = SystemClock.elapsedRealtime();
        // Only the first attempt opens a session and arms the timeout. Example: start at 0 s and
        // retry at 20 s, and the timeout fires at 60 s with `para1` 2, `para` about 60000 and
        // `state_2` about 40000.
        if (!pulling) {
            pullStartTime = connectStartTime;
            pulling = true;
            // One runnable is created and reused, so `removeCallbacks` can cancel it by identity.
            if (timeoutTask == null) {
                timeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        onTimeout();
                    }
                };
            }
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
    }

    public void onPullSucceeded() {
        handler.removeCallbacks(timeoutTask);
        // Reports only while a session is open, so a second success with no new start sends
        // nothing.
        if (pulling) {
            reportPullStream(true, 1);
            reset();
        }
    }

    private void onTimeout() {
        if (pulling) {
            reportPullStream(false, 0);
            reset();
        }
    }

    /**
     * The `fs` codes passed by callers are 1 for success, 0 for timeout and 2 for failure.
     */
    private void reportPullStream(boolean success, int fs) {
        // With no provider nothing is sent, yet callers still reset, so that session's data is
        // discarded.
        if (provider != null) {
            StreamInfo info = provider.getStreamInfo();
            long current = SystemClock.elapsedRealtime();
            long totalTime = current - pullStartTime;
            long connectTime = current - connectStartTime;
            ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.startRate(success);
            ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("room_id", info.roomId + "");
            ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("streamid", info.streamId + "");
            ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("para", totalTime + "");
            ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("para1", pullCount + "");
            ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("userdefined", info.streamAddr + "");
            ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("fs", fs + "");
            ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("state_1", info.maxTimeout + "");
            ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("state_2", connectTime + "");
            ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.end();

            LogHelper.info("player", "ApmPullStreamValidTracker",
                    "reportInfo: room_id:" + info.roomId
                            + " totalPullStreamTime:" + totalTime
                            + " streamid:" + info.streamId
                            + " 拉流次数:" + pullCount
                            + " currentConnectTime:" + connectTime
                            + " streamAddr:" + info.streamAddr
                            + " maxTimeout:" + info.maxTimeout);
        }
    }

    private void reset() {
        pullCount = 0;
        connectStartTime = 0;
        pullStartTime = 0;
        pulling = false;
    }

    public void onPullFailed() {
        handler.removeCallbacks(timeoutTask);
        // Same path as success, but reported as failed with `fs` 2.
        if (pulling) {
            reportPullStream(false, 2);
            reset();
        }
    }

    /**
     * After this, sessions still close on success, failure or timeout but send nothing until a
     * provider is set again.
     */
    public void clearProvider() {
        provider = null;
    }

}
