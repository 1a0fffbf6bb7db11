/*
 * Times one loading period of a room page and hands the figures to a subclass through report.
 * startRecord stamps the start on the monotonic clock and reads the configured timeout. stopRecord
 * measures the elapsed time, splits it into a first and a second part, picks a cost code from the
 * attempt count and the retry flag, calls report, and clears the timestamps. attachView has to run
 * before any stop that reaches report, because the page key comes from the attached view.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.loading;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.base.VisibilityListener;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.ViewTagUtil;
import com.zaltatro.fanxing.allinone.watch.liveroom.tracker.RedLoadingTracker;

public abstract class LoadingRecorder extends FxBaseHandler implements VisibilityListener {
    private static final String TAG = LoadingRecorder.class.getSimpleName();
    /**
     * Raised by every setRetry call and, once non-zero, by every startRecord; zero selects the
     * first-attempt code and sends exitDirectly "0".
     */
    protected int attemptCount = 0;
    protected boolean retry = false;
    /**
     * -1 means no recording is open, and stopRecord returns early on it.
     */
    protected long startTime = -1;
    /**
     * Only reset here; when a subclass sets it, it bounds the first part of the duration.
     */
    protected long firstFrameTime = -1;
    private String pageKey;
    protected long maxDuration = -1;
    /**
     * Set by stopRecord(true); once it is true, every later stopRecord returns at once.
     */
    protected boolean exited = false;

    public LoadingRecorder(Activity activity) {
        super(activity);
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // The key is fixed at attach time and hashed when reporting.
        pageKey = resolveKey(view.getContext(), view);
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
        attemptCount++;
    }

    public void start() {
        startRecord();
    }

    public void stop() {
        stopRecord(false);
    }

    public void startRecord() {
        AppLog.debug(TAG, "startRecord");
        reset();
        startTime = SystemClock.elapsedRealtime();
        // Multiplied by 1000 so it compares against the millisecond clock; a value of zero or less
        // disables the timeout check in stopRecord.
        maxDuration = FeatureConfig.getRoomStreamRedLoadTimeout() * 1000;
        // Example: after setRetry(false) attemptCount is 1, and this start lifts it to 2, which
        // later selects the third cost code and loadingType "1".
        if (attemptCount != 0)      attemptCount = attemptCount + 1;
    }

    public void stopRecord(boolean destroy) {
        AppLog.debug(TAG, "stopRecord");
        if (exited) {
            AppLog.debug(TAG, "已经在退出界面了...");
            return;
        }
        // Stored before the start check, so a destroy marks the recorder exited even when nothing
        // is being timed.
        exited = destroy;
        if (startTime == -1) {
            AppLog.debug(TAG, "Loading开始时间无效");
            return;
        }

        long duration = SystemClock.elapsedRealtime() - startTime;
        if (duration < 0)   return;

        long firstDuration = -1;
        boolean isFirstTimeOut = false;
        if (maxDuration > 0) {
            if (duration > maxDuration)      isFirstTimeOut = true;
        }
        // A recorded first frame fills firstDuration without marking a timeout.
        if (isFirstTimeOut || firstFrameTime > 0) {
            //分为首屏和第一帧超时
            firstDuration = duration;
            // Example: start at 1000, first frame at 4000, stop at 5000 with a 2000 ms limit;
            // duration 4000 exceeds the limit, firstDuration becomes 3000 and is capped to 2000,
            // so the second part is 2000.
            if (firstFrameTime != -1) {
                firstDuration = firstFrameTime - startTime;
                if (maxDuration > 0) {
                    if (firstDuration > maxDuration) {
                        firstDuration = maxDuration;
                    }
                }
            }
        }

        int cost;
        // With no attempts the first code applies, with retry set the second applies, with one
        // attempt the first, and otherwise the third.
        if (attemptCount == 0) {
            cost = 942288051;
        } else {
            if (retry) {
                cost = 564287888;
            } else {
                cost = (attemptCount == 1) ? 942288051 : 242879596;
            }
        }

        if (cost == 242879596) {
            RedLoadingTracker.getInstance().reportLoading(false, isFirstTimeOut);
        }

        // With neither a timeout nor a first frame, firstDuration stays -1 and the second part
        // becomes duration + 1.
        report(String.valueOf(pageKey.hashCode()), cost, duration, firstDuration,
                duration - firstDuration, (isFirstTimeOut ? "1" : "0"),
                (attemptCount > 1 ? "1" : "5"), (exited?"1" : "2"), (attemptCount==0 ? "0" : "1"));

        AppLog.debug(TAG, "sended " + cost + " " + attemptCount);
        // Clearing the start time makes a second stop without a new start return at the start-time
        // check.
        reset();
    }

    protected void reset() {
        AppLog.debug(TAG, "reset");
        startTime = -1;
        firstFrameTime = -1;
    }

    @Override
    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecord(true);
    }

    /**
     * Prefers the label tagged on the view, then the context's class name, and returns an empty
     * string when the context is null.
     */
    public String resolveKey(Context context, View parent){
        String eLabel = ViewTagUtil.getLabel(parent);
        if (!TextUtils.isEmpty(eLabel)) {
            return eLabel;
        }
        return (context != null ? context.getClass().getName() : "");
    }

    protected abstract void report(String pageKey, int cost, long duration,
                                   long firstDuration, long secondDuration,
                                   String isFirstTimeOut, String loadingType,
                                   String exitType, String exitDirectly);
}
