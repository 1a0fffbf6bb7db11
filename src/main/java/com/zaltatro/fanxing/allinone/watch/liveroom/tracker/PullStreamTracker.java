/*
 * Singleton that reports how a stream pull ended. onStreamConnected reports success, and
 * onStreamFailed and onTimeout report failure; each acts only while started is true and ends with
 * resetState, so one pull yields one report. The report combines timings measured from
 * pullStartTime and connectStartTime with stream details from the StreamInfoProvider set through
 * setListener. Without a provider nothing is sent, but the state is still reset.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.tracker;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;

/**
 * 拉流有效率上报逻辑。
 * 记录进房整体成功获取流耗时及失败/超时统计。
 * 依赖 StreamInfoProvider 提供流信息；未设置时跳过上报。
 */
public class PullStreamTracker {
    private Handler handler;
    /**
     * Timeout length in milliseconds: 60 * 1000 = 60 000, one minute.
     */
    private int timeoutMillis = 60 * 1000;
    private long connectStartTime;
    private long pullStartTime;
    private boolean started = false;
    private int retryCount;

    private Runnable timeoutRunnable;

    // -------------------------- 生命周期 --------------------------

    private PullStreamTracker() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static final PullStreamTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public interface StreamInfoProvider {
        StreamInfo getStreamInfo();
    }

    private StreamInfoProvider listener;

    public void setListener(StreamInfoProvider l) {
        this.listener = l;
    }

    public void onStreamConnected() {
        // The timeout is cancelled before the started check, so a pending timeout is dropped even
        // when no pull is being tracked.
        handler.removeCallbacks(timeoutRunnable);
        if (!started) return;
        // The second argument is the outcome code written to the report: 1 for connected, 0 for
        // timeout and 2 for failure.
        reportStreamStatus(true, 1);
        resetState();
    }

    final void onTimeout() {
        if (!started) return;
        reportStreamStatus(false, 0);
        resetState();
    }

    private void reportStreamStatus(boolean success, int arg1) {
        if (listener == null) return;
        StreamInfo info = listener.getStreamInfo();
        // Both durations use elapsedRealtime, which is monotonic. For example, a pullStartTime of
        // 10 000 and a now of 13 500 give a totalPullStreamTime of 3500 ms.
        long now = SystemClock.elapsedRealtime();
        long totalPullStreamTime = now - pullStartTime;
        long currentConnectTime = now - connectStartTime;
        ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.startRate(success);
        ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("room_id", "" + info.roomId);
        ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("streamid", "" + info.streamId);
        ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("para", "" + totalPullStreamTime);
        ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("para1", "" + retryCount);
        ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("userdefined", "" + info.streamAddr);
        ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("", "" + arg1);
        ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("state_1", "" + info.maxTimeout);
        ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.addParam("state_2", "" + currentConnectTime);
        ApmDataEnum.APM_VIDEO_CORE_STREAM_TIME.end();
        com.zaltatro.fanxing.allinone.common.log.LogHelper.info("player", "ApmPullStreamValidTracker",
                "reportInfo: room_id:" + info.roomId + " totalPullStreamTime:" + totalPullStreamTime
                        + " streamid:" + info.streamId + "" + retryCount + " currentConnectTime:"
                        + currentConnectTime + " streamAddr:" + info.streamAddr + " maxTimeout:" + info.maxTimeout);
    }

    /**
     * Returns to idle, so later connect, fail or timeout events are ignored until started is set
     * again.
     */
    private void resetState() {
        retryCount = 0;
        connectStartTime = 0;
        pullStartTime = 0;
        started = false;
    }

    public void onStreamFailed() {
        handler.removeCallbacks(timeoutRunnable);
        if (!started) return;
        reportStreamStatus(false, 2);
        resetState();
    }

    public void clearListener() {
        this.listener = null;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final PullStreamTracker INSTANCE = new PullStreamTracker();
    }
}
