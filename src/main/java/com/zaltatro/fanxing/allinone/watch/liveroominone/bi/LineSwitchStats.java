/*
 * Collects per-room line-switch data in static fields and reports it as analytics events through
 * EventReporter. startSession resets the data whenever the room key changes and arms a timeout on
 * the main Looper; recordSourceUrl then captures the source stream on its first call and the
 * target stream on later calls. Exactly one result report follows per armed session, from
 * finishPendingSwitch, finishPendingSwitchWithResult or the timeout, because each clears
 * awaitingResult under the class lock before reporting. The other report methods are independent
 * one-shot events that share the city lookup and the p3 property layout.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.bi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.region.RegionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 切流数据上报工具类
 */
public class LineSwitchStats {
    // 上报所需用的直播间数据
    private static String cityName;
    private static int triggerType;// 触发方式
    private static int reason;// 原因
    private static int defaultSid;
    private static int defaultRate;
    /**
     * loadCity reads the city only while this is false.
     */
    private static Boolean cityLoaded = false;

    // 串流信息
    private static String srcUrl = "";
    private static String tarUrl = "";

    // 上报所需数据，针对一次切线的所有动作
    private static int sid;
    private static int targetSid;
    private static int rate;
    private static int targetRate;
    private static boolean hasRecord = false;

    // 订阅线路切换结果
    private static Handler handler = null;
    private static Runnable timeoutTask = null;
    private static long startTime = 0;
    /**
     * Volatile so the unsynchronized first check in the finish methods sees writes made under the
     * class lock on other threads.
     */
    private static volatile boolean awaitingResult = false;// 订阅结果

    // 用于判断cache中的直播间ID是否一致
    private static String sessionId = null;
    private static int matchRoomId = 0;// 订阅时带过来的直播间ID
    private static int switchSource = 0;// 切流代码来源
    /**
     * Default only; the first scheduleTimeout call replaces it with the configured value.
     */
    private static int timeoutMs = 44 * 1000;

    private static void loadCity() {
        if (!cityLoaded) {
            cityName = RegionUtils.getAdapter().getCity();
            // A null or empty city becomes "0", so the city field in a report is never empty.
            if (TextUtils.isEmpty(cityName)) {
                cityName = "0";
            }
        }
    }

    /**
     * 会话变化时重置上报数据，并开始订阅切流结果
     */
    public static void startSession(String roomId) {
        // The local name shadows the field, which is why the field is written as
        // LineSwitchStats.sessionId below.
        String sessionId = LiveRoomState.getRoomKey();
        // A repeated call with the same room key does nothing, so an already running timeout is
        // neither reset nor rearmed.
        if (TextUtils.isEmpty(LineSwitchStats.sessionId) || !LineSwitchStats.sessionId.equals(sessionId)) {
            // room ID
            try {
                // A null or non-numeric roomId throws, and the catch stores 0, which turns off the
                // room ID consistency check in reportSwitchResult.
                matchRoomId = Integer.valueOf(roomId);
            } catch (Exception e) {
                matchRoomId = 0;
            }
            switchSource = 0;
            LineSwitchStats.sessionId = sessionId;

            // 串流还原
            hasRecord = false;
            tarUrl = "";
            srcUrl = "";
            targetSid = -1;
            targetRate = -1;
            rate = -1;
            // sid stays -1 until recordSourceUrl runs, and reportSwitchResult returns without
            // reporting while it is -1.
            sid = -1;

            // 结果预期还原
            synchronized (LineSwitchStats.class) {
                awaitingResult = false;
            }

            // 预定订阅结果
            scheduleTimeout(true, -1);
        }
    }

    /**
     * 记录流地址
     *
     * @param url 流URL
     */
    public static void recordSourceUrl(String url) {
        // Without stream info both values become -1; if this is the first record, sid stays -1 and
        // the session's result report is skipped.
        int currentSid = LiveRoomState.getStreamInfo() != null ? LiveRoomState.getStreamInfo().getCurrentSid() : -1;
        int currentRate = LiveRoomState.getStreamInfo() != null ? LiveRoomState.getStreamInfo().getCurrentRate() : -1;

        // Example: first call with url A at sid 3, rate 2 gives sid = targetSid = 3, rate =
        // targetRate = 2, srcUrl = A; a second call with url B at sid 5 changes only targetSid to
        // 5 and tarUrl to B. Later calls overwrite the target again until startSession resets the
        // record.
        if (hasRecord) {//此时记录的是目标流地址
            targetSid = currentSid;
            targetRate = currentRate;
            tarUrl = url;
        } else {
            //记录先前流地址
            hasRecord = true;
            targetSid = sid = currentSid;
            targetRate = rate = currentRate;
            srcUrl = url;
        }
    }

    /**
     * 结束订阅并上报切流结果
     */
    public static void finishPendingSwitch() {
        // The unlocked check skips the lock when nothing is pending; the check is repeated inside
        // the lock so that this, the timeout and the other finish method report at most once
        // between them.
        if (awaitingResult) {
            synchronized (LineSwitchStats.class) {
                if (awaitingResult) {
                    awaitingResult = false;
                    // The result value passed here is 0, the same value the timeout reports, and
                    // no room key check is made.
                    scheduleTimeout(false, 0);
                }
            }
        }
    }

    /**
     * 会话一致时结束订阅并上报指定的切流结果
     */
    public static void finishPendingSwitchWithResult(int result) {
        String sId = LiveRoomState.getRoomKey();
        // Finishes only when the room key recorded by startSession still matches the current one,
        // so a result arriving after a room change is ignored.
        if (sessionId != null && sessionId.equals(sId)) {
            if (awaitingResult) {
                synchronized (LineSwitchStats.class) {
                    if (awaitingResult) {
                        awaitingResult = false;
                        scheduleTimeout(false, result);
                    }
                }
            }
        }
    }

    /**
     * 切流代码来源，自动=1，其他情况=2
     */
    public static void setSwitchSource(boolean isAuto) {
        // An automatic switch ends the pending session at once with result 1; a non-automatic
        // switch only records the source and leaves the session waiting.
        switchSource = isAuto ? 1 : 2;
        if (isAuto) {
            finishPendingSwitchWithResult(1);
        }
    }

    /**
     * 设置订阅线程
     *
     * @param isStart switch 或 finishingSwitch
     */
    private static void scheduleTimeout(boolean isStart, int result) {
        // Lazy setup: the timeout is read from ServerConfig once, in seconds, so a value of 10
        // gives 10000 ms, and the task is bound to the main Looper.
        if (handler == null) {
            timeoutMs = ServerConfig.getVideoLineSwitchResultsTimeout() * 1000;
            handler = new Handler(Looper.getMainLooper());

            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    synchronized (LineSwitchStats.class) {
                        if (awaitingResult) {
                            awaitingResult = false;
                            reportSwitchResult(0);//超时上报
                        }
                    }
                }
            };
        }

        // Only one timeout can be pending; removing it first also stops it from firing after a
        // finishing call.
        handler.removeCallbacks(timeoutTask);
        if (isStart) {
            awaitingResult = true;
            startTime = System.currentTimeMillis();
            handler.postDelayed(timeoutTask, timeoutMs);
        } else {
            // In the finishing path this runs on the caller's thread while the caller holds the
            // class lock.
            reportSwitchResult(result);
        }
    }

    /**
     * 上报切流结果，并记录 api 提供的 roomId、流的 roomId、session 缓存的roomId是否一致
     */
    private static void reportSwitchResult(int result) {
        loadCity();
        // No source stream has been recorded since startSession, so nothing is sent.
        if (sid == -1)
            return;

        long ts = System.currentTimeMillis();

        int roomId = LiveRoomState.getRoomId();
        StreamInfo streamInfo = LiveRoomState.getStreamInfo();
        int idInStream = streamInfo != null ? streamInfo.getRoomid() : 0;

        int status = 1;
        // 检查room ID，不一致时记录日志
        if (roomId > 0 && idInStream > 0 && matchRoomId > 0
                && (matchRoomId != roomId || idInStream != roomId || matchRoomId != idInStream)) {
            LogHelper.error("stream", "MultiLineBiUtils", "流信息的房间id不一致"
                    + " apm保存的roomId=" + matchRoomId + ", 流信息里的roomId=" + idInStream + ", cache里的roomId=" + roomId + ", sSessionId=" + sessionId + ", ts=" + ts);
            status = 0;
        }

        long kugouId = LiveRoomState.getKugouId();

        // Milliseconds since the last armed start; for a timeout report this is roughly timeoutMs.
        long time = System.currentTimeMillis() - startTime;

        Map<String, String> map = new HashMap<>();
        String property = "";
        try {
            // The \\\" sequences put a backslash before every quote, so p3 holds a JSON object
            // with escaped quotes, such as {\"roomId\":123,...}. If formatting throws, p3 is sent
            // as an empty string.
            property = String.format("{\\\"roomId\\\":%d,\\\"starKugouId\\\":%d,\\\"sid\\\":%d,\\\"targetSid\\\":%d,\\\"rate\\\":%d,\\\"targetRate\\\":%d," +
                            "\\\"city\\\":\\\"%s\\\",\\\"sessionId\\\":\\\"%s\\\",\\\"ts\\\":%d,\\\"time\\\":%d,\\\"failureRateResult\\\":%d," +
                            "\\\"srcUrl\\\":\\\"%s\\\",\\\"tarUrl\\\":\\\"%s\\\",\\\"matchRoomId\\\":%d,\\\"roomIdInStream\\\":%d,\\\"roomIdInCache\\\":%d}", matchRoomId, kugouId,
                    sid, targetSid, rate, targetRate, cityName, sessionId, ts, time, switchSource, srcUrl, tarUrl, status, idInStream, roomId);
        } catch (Exception e) {
        }

        map.put("p3", property);
        // result is reported as the second value: 0 on timeout or finishPendingSwitch, otherwise
        // the caller's result, such as 1 from an automatic switch.
        EventReporter.reportEventWithMap(null, "fx_video_line_switch_results", "1", String.valueOf(result), map);
    }

    public static void setTriggerType(int triggerType) {
        LineSwitchStats.triggerType = triggerType;
    }

    /**
     * Maps a code to a trigger type, for example 7 to 4 and 11 to 7; codes outside 3, 4, 7, 8, 10
     * and 11 give 0.
     */
    public static void setTriggerFromCode(int code) {
        int trigger = 0;
        switch (code) {
            case 3:
                trigger = 2;
                break;
            case 4:
                trigger = 3;
                break;
            case 7:
                trigger = 4;
                break;
            case 8:
                trigger = 5;
                break;
            case 10:
                trigger = 6;
                break;
            case 11:
                trigger = 7;
                break;
            default:
                break;
        }

        setTriggerType(trigger);
    }

    public static void setReason(int reason) {
        LineSwitchStats.reason = reason;
    }

    public static void setDefaultSid(int defaultSid) {
        LineSwitchStats.defaultSid = defaultSid;
    }

    public static void setDefaultRate(int defaultRate) {
        LineSwitchStats.defaultRate = defaultRate;
    }

    /**
     * 上报切换流地址事件
     *
     * @param isPassive true上报fx_video_line_client_event，false上报fx_video_line_auto_switch
     * @param successCode 操作返回码
     * @param sid 流线路，-1时使用默认线路
     * @param targetSid 切流后的流线路
     * @param rate 流码率，-1时使用默认码率
     * @param targetRate 切流后的流码率
     */
    public static void reportSwitchEvent(boolean isPassive, int successCode, int sid, int targetSid, int rate, int targetRate) {
        loadCity();
        int roomId = LiveRoomState.getRoomId();
        long starKugouId = LiveRoomState.getKugouId();

        Map<String, String> map = new HashMap<>();
        String property = "";
        try {
            property = String.format("{\\\"roomId\\\":%d,\\\"starKugouId\\\":%d,\\\"sid\\\":%d,\\\"targetSid\\\":%d," +
                            "\\\"trigger\\\":%d,\\\"rate\\\":%d,\\\"targetRate\\\":%d,\\\"city\\\":\\\"%s\\\",\\\"reason\\\":%d," +
                            "\\\"sessionId\\\":\\\"%s\\\",\\\"ts\\\":%d}", roomId, starKugouId, sid == -1 ? defaultSid : sid,
                    targetSid, triggerType, rate == -1 ? defaultRate : rate, targetRate,
                    cityName, reason, LiveRoomState.getRoomKey(), System.currentTimeMillis());
        } catch (Exception e) {
        }

        String key = "fx_video_line_client_event";
        // isPassive true reports the client event key, false reports the automatic switch key;
        // successCode is sent as the second value.
        if (!isPassive) {
            key = "fx_video_line_auto_switch";
        }
        map.put("p3", property);
        EventReporter.reportEventWithMap(null, key, String.valueOf(1), String.valueOf(successCode), map);
    }

    /**
     * 上报提示事件
     *
     * @param tipType 提示类型
     * @param bannedCode 上报的第二个值
     * @param bannedType 作为trigger上报
     */
    public static void reportTips(int tipType, int bannedCode, int bannedType) {
        loadCity();
        int roomId = LiveRoomState.getRoomId();
        long starKugouId = LiveRoomState.getKugouId();

        Map<String, String> map = new HashMap<>();
        String property = "";
        try {
            // bannedType fills the trigger field; bannedCode does not appear in p3 and is sent
            // only as the event's second value.
            property = String.format("{\\\"roomId\\\":%d,\\\"starKugouId\\\":%d,\\\"trigger\\\":%d,\\\"city\\\":\\\"%s\\\"," +
                    "\\\"sessionId\\\":\\\"%s\\\",\\\"ts\\\":%d}", roomId, starKugouId, bannedType,
                    cityName, LiveRoomState.getRoomKey(), System.currentTimeMillis());
        } catch (Exception e) {
        }

        map.put("p3", property);
        EventReporter.reportEventWithMap(null, "fx_video_line_tips", String.valueOf(tipType), String.valueOf(bannedCode), map);
    }

    /**
     * 上报智能码率状态
     *
     * @param hasSource 智能码率是否生效
     * @param code 智能码率来源
     * @param feedback 智能码率反馈值
     */
    public static void reportSmartRateStatus(boolean hasSource, int code, int feedback, int layout) {
        loadCity();
        int roomId = LiveRoomState.getRoomId();
        long starKugouId = LiveRoomState.getKugouId();
        // The event's first value is 1 when hasSource is true and 0 otherwise; feedback appears
        // both as sRate in p3 and as the second value.
        int success = hasSource ? 1 : 0;

        Map<String, String> map = new HashMap<>();
        String property = "";
        try {
            property = String.format("{\\\"roomId\\\":%d,\\\"starKugouId\\\":%d,\\\"city\\\":\\\"%s\\\"," +
                    "\\\"sessionId\\\":\\\"%s\\\",\\\"ts\\\":%d,\\\"sSid\\\":%d,\\\"sRate\\\":%d,\\\"sLayout\\\":%d}", roomId, starKugouId, cityName,
                    LiveRoomState.getRoomKey(), System.currentTimeMillis(), code, feedback, layout);
        } catch (Exception e) {
        }

        map.put("p3", property);
        EventReporter.reportEventWithMap(null, "fx_video_smart_rate_status", String.valueOf(success), String.valueOf(feedback), map);
    }

    /**
     * 上报新提示事件
     *
     * @param tipType 提示类型
     * @param source 来源
     */
    public static void reportNewTips(int tipType, int source) {
        loadCity();
        int roomId = LiveRoomState.getRoomId();
        long starKugouId = LiveRoomState.getKugouId();

        Map<String, String> map = new HashMap<>();
        String property = "";
        try {
            // p3 carries only the room, the star, the city, the room key and a timestamp; tipType
            // and source are sent as the event's two values.
            property = String.format("{\\\"roomId\\\":%d,\\\"starKugouId\\\":%d,\\\"city\\\":\\\"%s\\\"," +
                    "\\\"sessionId\\\":\\\"%s\\\",\\\"ts\\\":%d}", roomId, starKugouId, cityName,
                    LiveRoomState.getRoomKey(), System.currentTimeMillis());
        } catch (Exception e) {
        }

        map.put("p3", property);
        EventReporter.reportEventWithMap(null, "fx_video_new_tips", String.valueOf(tipType), String.valueOf(source), map);
    }

    /**
     * @param isFromTips 是否来自Tips
     * @param success 是否成功
     * @param targetSid 目标流操作的sid
     * @param targetRate 目标流操作的rate
     * @param targetLayout 目标流操作的layoutType
     * @param sid 原始流的sid
     * @param rate 原始流的rate
     * @param layout 原始流的layoutType
     */
    public static void reportQualitySwitch(boolean isFromTips, boolean success, int targetSid, int targetRate, int targetLayout, int sid, int rate, int layout) {
        loadCity();
        int roomId = LiveRoomState.getRoomId();
        long starKugouId = LiveRoomState.getKugouId();
        int successCode = success ? 1 : 0;

        Map<String, String> map = new HashMap<>();
        String property = "";
        try {
            property = String.format("{\\\"roomId\\\":%d,\\\"starKugouId\\\":%d,\\\"city\\\":\\\"%s\\\"," +
                            "\\\"sessionId\\\":\\\"%s\\\",\\\"ts\\\":%d,\\\"tSid\\\":%d,\\\"tRate\\\":%d,\\\"tLayout\\\":%d," +
                            "\\\"sSid\\\":%d,\\\"sRate\\\":%d,\\\"sLayout\\\":%d}", roomId, starKugouId, cityName,
                    LiveRoomState.getRoomKey(), System.currentTimeMillis(), targetSid, targetRate, targetLayout,
                    sid, rate, layout);
        } catch (Exception e) {
        }

        String key = "fx_live_switch_quality_auto";
        // The key records whether the switch came from a tip; success becomes 1 or 0 and
        // targetRate is the second value.
        if(isFromTips) {
            key = "fx_live_switch_quality_by_tips";
        }

        map.put("p3", property);
        EventReporter.reportEventWithMap(null, key, String.valueOf(successCode), String.valueOf(targetRate), map);
    }
}
