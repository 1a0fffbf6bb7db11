/*
 * Measures one room load, from startRecord to stopRecord, and passes the total time, first-frame
 * time and flags to the subclass's reportLoadEvent. setSwitched and startRecord keep loadCount,
 * and stopRecord uses it with isSwitched to pick a report key. Each report ends with reset, so a
 * second stop without a new start only logs. The page key is read from pageName, so attachView is
 * expected before stopRecord, and onDestroy stops with the exiting flag so that every later stop
 * returns at once.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.loading;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.base.DelegateLifecycle;
import com.zaltatro.fanxing.allinone.common.base.FxBaseHandler;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.watch.liveroom.apm.ApmInRoomRedLoadingTracker;
import com.zaltatro.fanxing.allinone.watch.redloading.ui.RedLoadingPageHelper;

/**
 * 加载过程记录入口
 */
public abstract class LoadRecorder extends FxBaseHandler implements DelegateLifecycle {
    private static final String TAG = LoadRecorder.class.getSimpleName();

    /**
     * Stays 0 until setSwitched is first called; after that every startRecord adds one, so it
     * counts loads only once counting is enabled.
     */
    protected int loadCount = 0;
    protected boolean isSwitched = false;
    /**
     * -1 means no recording is active; stopRecord bails out on it.
     */
    protected long startTime = -1;
    /**
     * Only reset here; when above 0, stopRecord treats it as a time on startTime's clock and
     * subtracts startTime from it.
     */
    protected long firstFrameTime = -1;
    /**
     * A value of 0 or less disables every timeout check in stopRecord.
     */
    protected long timeoutMillis = -1;
    /**
     * Once stopRecord(true) sets this, each later stopRecord returns before reporting.
     */
    protected boolean isExited = false;
    private String pageName;

    public LoadRecorder(Activity activity) {
        super(activity);
    }

    @Override
    public void attachView(View delegateView) {
        super.attachView(delegateView);
        pageName = getPageName(delegateView.getContext(), delegateView);
    }


    /**
     * Each call also bumps loadCount, so the first call moves it from 0 to 1 and lets startRecord
     * count from then on.
     */
    public void setSwitched(boolean isSwitched) {
        this.isSwitched = isSwitched;
        loadCount++;
    }

    public void startRecording() {
        startRecord();
    }

    public void stopLoadRecord() {
        stopRecord(false);
    }

    public void startRecord() {
        AppLog.debug(TAG, "startRecord");
        // Any unfinished recording is dropped without a report.
        reset();
        this.startTime = SystemClock.elapsedRealtime();
        // The server value is in seconds, e.g. 10 becomes 10000 ms.
        timeoutMillis = ServerConfig.getRoomStreamRedLoadTimeout() * 1000;
        if (loadCount != 0) {
            loadCount++;
        }
    }

    /**
     * @param isExiting 是否在退出时调用
     */
    public void stopRecord(boolean isExiting) {
        AppLog.debug(TAG, "stopRecord");
        // 退出后不再上报
        if (this.isExited) {
            AppLog.debug(TAG, "已经在退出界面了...");
            return;
        }
        // Set before the startTime check, so an exit marks the recorder done even when nothing is
        // being recorded.
        this.isExited = isExiting;
        if (startTime == -1) {
            AppLog.debug(TAG, "Loading开始时间无效");
            return;
        }
        boolean isTimeout = false;
        long totalTime = SystemClock.elapsedRealtime() - startTime;
        if (totalTime < 0) {
            return;
        }
        long firstFrameTime = -1;
        // Example with timeout 10000, start 1000, now 13000 and first frame at 4000: total 12000,
        // timed out, first frame 3000, diff 9000. With no first frame the timed-out case uses the
        // total, giving diff 0.
        if (timeoutMillis > 0 && totalTime > timeoutMillis || this.firstFrameTime > 0) {
            isTimeout = timeoutMillis > 0 && totalTime > timeoutMillis;
            if (this.firstFrameTime != -1) {
                firstFrameTime = this.firstFrameTime - startTime;
                if (timeoutMillis > 0 && firstFrameTime > timeoutMillis) {
                    firstFrameTime = timeoutMillis;
                }
            } else {
                firstFrameTime = totalTime;
            }
        }

        // loadCount 0 or exactly 1 without a switch picks the first key, a switch picks the
        // second, and a higher count picks the third.
        final int onKey = loadCount == 0 ? 942288051 : (isSwitched ? 564287888
                : (loadCount == 1 ? 942288051 : 242879596));
        if (onKey == 942288051 || onKey == 242879596) {
            ApmInRoomRedLoadingTracker.getInstance().report(onKey == 942288051, isTimeout);
        }
        // reportType is "1" after several loads, else "5"; isReturn "1" marks an exit;
        // isFirstLoading "0" means counting was never enabled.
        reportLoadEvent(String.valueOf(pageName.hashCode()), onKey, totalTime, firstFrameTime, totalTime - firstFrameTime, isTimeout ? "1" : "0",
                loadCount > 1 ? "1" : "5", isExited ? "1" : "2", loadCount == 0 ? "0" : "1");
        AppLog.debug(TAG, "sended " + onKey + " " + (loadCount));
        // Clearing startTime stops the same load from being reported twice.
        reset();
    }

    protected abstract void reportLoadEvent(String pageKey, int onKey, long totalTime, long firstFrameTime, long diffTime, String isTimeout,
                                            String reportType, String isReturn, String isFirstLoading);

    protected void reset() {
        AppLog.debug(TAG, "reset");
        this.startTime = -1;
        this.firstFrameTime = -1;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecord(true);
    }

    @Override
    public void onViewHidden(boolean isHidden) {

    }

    /**
     * Falls back to the context's class name when the helper gives no key, and to "" when context
     * is null.
     */
    public String getPageName(Context context, View delegateView) {
        String string = RedLoadingPageHelper.getPageKey(delegateView);
        if (TextUtils.isEmpty(string)) {
            string = context != null ? context.getClass().getName() : "";
        }
        return string;
    }
}
