/*
 * Keeps a viewer's stream parameters fresh by re-requesting them through StreamLoader. A request
 * is triggered by a 10-second timer that start begins, by onStreamUpdate reporting an expired
 * stream, or by refresh. Every path goes through requestStream, which allows one request in flight
 * at a time and reports each outcome to RetryCallback. The timer and the expiry path keep separate
 * counters, which reset clears together. Requests use whatever setRoomId last set, or 0 before any
 * call to it.
 */
package com.zaltatro.fanxing.media.mobilelive.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.media.base.stream.StreamLoader;
import com.zaltatro.fanxing.media.mobilelive.state.LiveRoomState;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;

/**
 * 流重试控制器
 * 负责按 10 秒间隔循环请求拉流刷新，
 * 以及 onStreamUpdate 中因流过期触发的 3 次请求上限控制。
 * 请求结束后通过回调通知上层。
 */
public class StreamRetryController {

    private static final int RETRY_INTERVAL = 10000;
    private static final int MAX_RETRY_COUNT = 5;
    private static final int MAX_EXPIRE_CHECK = 3;

    private Activity activity;
    private Handler handler;
    private Runnable retryTask;
    private RetryCallback callback;

    private int retryText;
    private int expireLog;
    private int liveType;
    private long roomId;
    private boolean requestPending;

    private boolean isScheduled;
    private boolean isRunning;

    public interface RetryCallback {
        /**
         * @param success true=成功获取拉流参数, false=失败
         * @param streamInfo 成功时的数据, 失败时为 null
         */
        void onRetryResult(boolean success, LiveStreamInfo streamInfo);
    }

    public StreamRetryController(Activity activity, int liveType, RetryCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.liveType = liveType;
        // Bound to the main looper, so the retry task runs on the main thread whichever thread
        // built the controller.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * 正在重试且定时任务已排程时, 停止定时循环
     */
    public void onResume() {
        // start sets isRunning and isScheduled together, so this stops the timer whenever it has
        // been started and not yet stopped.
        if (isRunning && isScheduled) {
            stop();
        }
    }

    /**
     * 重置重试计数器
     */
    public void reset() {
        // Clears both counters but not isRunning or isScheduled; those stay true after the task
        // stops reposting, so start does nothing until stop clears them.
        retryText = 0;
        expireLog = 0;
    }

    /**
     * 流更新回调
     * 如果流已过期且过期检查次数未超限，发起拉流请求刷新
     */
    public void onStreamUpdate(int event, int param, LiveStreamInfo streamInfo) {
        if (isRunning) return;

        // expireLog is incremented only when the info is non-null and expired, so fresh updates
        // use up nothing. The check passes at 0, 1 and 2, which allows at most 3 requests until
        // reset.
        if (streamInfo != null && streamInfo.isExpire() && expireLog++ < MAX_EXPIRE_CHECK) {
            requestStream();
        }
    }

    /**
     * 启动间隔重试定时任务（10 秒间隔）
     * 只启动一个实例，已启动时不会重复
     */
    public void start() {
        if (isRunning) return;
        if (isScheduled) return;

        isRunning = true;
        scheduleRetry();
    }

    /**
     * 停止定时任务 → 立即发起拉流请求
     */
    public void refresh() {
        // stop returns early when nothing is scheduled. The request is still skipped when another
        // one is in flight.
        stop();
        requestStream();
    }

    public boolean isRunning() {
        return isRunning;
    }

    public boolean isRetryExhausted() {
        return retryText >= MAX_RETRY_COUNT;
    }

    public void stop() {
        if (!isScheduled) return;
        if (retryTask != null) {
            handler.removeCallbacks(retryTask);
        }
        isRunning = false;
        isScheduled = false;
    }

    /**
     * 发起间隔重试定时任务，每 10 秒执行一次
     */
    private void scheduleRetry() {
        if (isScheduled) return;
        isScheduled = true;

        if (retryTask == null) {
            retryTask = new Runnable() {
                @Override
                public void run() {
                    if (isActivityGone()) return;

                    requestStream();

                    // The first run comes 10 s after start. The runs that see retryText at 0 to 4
                    // repost themselves, and the run that sees 5 sends its request and then stops.
                    // That makes up to six requests, from 10 s through 60 s, and isRetryExhausted
                    // turns true after the fifth run.
                    if (retryText++ < MAX_RETRY_COUNT) {
                        handler.postDelayed(this, RETRY_INTERVAL);
                    }
                }
            };
        }
        // Removing the task first keeps only one pending copy of the reused runnable.
        handler.removeCallbacks(retryTask);
        handler.postDelayed(retryTask, RETRY_INTERVAL);
    }

    /**
     * 发起拉流请求
     *  - 成功: 通过 callback 通知上层
     *  - 失败: 通知上层
     *  - requestPending=true 时直接跳过
     */
    private void requestStream() {
        if (isActivityGone()) return;
        if (requestPending) return;
        requestPending = true;

        // Layout 2 is requested only when the shared stream info already reports layout 2;
        // anything else, including no info yet, asks for 1.
        int layoutType = 1;
        if (LiveRoomState.INSTANCE.getStreamInfo() != null
                && LiveRoomState.INSTANCE.getStreamInfo().getLayout() == 2) {
            layoutType = 2;
        }

        StreamLoader.requestStream(activity, true, liveType, roomId, layoutType, new StreamLoader.StreamCallback() {
            @Override
            public void onSuccess2(LiveStreamInfo streamInfo, boolean hasRemoteStream) {
                // The pending flag is cleared before the activity check, so a later request is not
                // blocked.
                requestPending = false;
                if (isActivityGone()) return;
                if (callback != null) {
                    callback.onRetryResult(true, streamInfo);
                }
            }

            @Override
            public void onError(int code, String message, ProtocolError errorCode) {
                requestPending = false;
                if (callback != null) {
                    callback.onRetryResult(false, null);
                }
            }

            @Override
            public void onNoNetwork() {
                requestPending = false;
                if (callback != null) {
                    callback.onRetryResult(false, null);
                }
            }
        });
    }

    private boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }
}
