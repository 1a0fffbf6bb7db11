/*
 * Times the enter-room flow with ApmDataEnum timers and a FaWatchDogMonitor, all through one
 * lazily created shared instance. startTracking must run first: it starts two timers and creates
 * the monitor and its extra-data map. finishTracking and onEnterRoomCancel then tag that map with
 * an action code and ask the monitor to report. Both do nothing to the monitor if tracking never
 * started. reset drops the monitor and the map, so later reports are skipped until startTracking
 * runs again.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper.enter;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.watch.watchdog.FaWatchDogMonitor;

import java.util.HashMap;

public class EnterRoomApmReporter {

    private static volatile EnterRoomApmReporter instance;
    private static Object LOCK = new Object();
    private FaWatchDogMonitor monitor;
    private HashMap<String, Object> extraParams;

    public static EnterRoomApmReporter getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // object, and the second check inside LOCK stops two threads from both creating one.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new EnterRoomApmReporter();
                }
            }
        }
        return instance;
    }

    // ---------------- 逻辑行为 ----------------

    /**
     * 主tab进入直播间的耗时打点结束
     */
    public void onMainTabLiveEnd() {
        ApmDataEnum.APM_ENTER_ROOM_FROM_MAIN_TAB_LIVE_TIME.end();
    }

    /**
     * 开始监听
     */
    public void startTracking() {
        ApmDataEnum.APM_ENTER_ROOM_INIT_DELEGATE_TIME.startTiming();
        ApmDataEnum.APM_ENTER_ROOM_INIT_DELEGATE_FINISH_TIME.startTiming();
        monitor = new FaWatchDogMonitor(8);
        // Kept in a field so finishTracking and onEnterRoomCancel can add an action entry after
        // the monitor has started.
        extraParams = new HashMap<>();
        extraParams.put("hc_type", 0);
        monitor.setReportType(8);
        monitor.setExtraData(extraParams);
        monitor.start();
    }

    /**
     * 结束监听
     */
    public void finishTracking() {
        if (extraParams != null) {
            extraParams.put("action", 5);
        }
        ApmDataEnum.APM_ENTER_ROOM_INIT_DELEGATE_TIME.end();
        if (monitor != null) {
            monitor.report();
        }
    }

    /**
     * 进入直播间过程中取消
     */
    public void onEnterRoomCancel () {
        if (extraParams != null) {
            extraParams.put("action", 4);
        }
        if (monitor != null) {
            monitor.report();
        }
    }

    /**
     * 重置
     */
    public void reset() {
        monitor = null;
        extraParams = null;
    }
}
