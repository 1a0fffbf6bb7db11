/*
 * Measures live-stream buffering and sends APM reports about it. onStateChanged treats state 0 as
 * the start of a buffering interval and state 1 as its end. The elapsed time is added to two sets
 * of counters, and any interval over 200 ms is counted as a detected stall. startReport posts a
 * self-rescheduling task on the main looper. Every 60 s it closes any open interval, sends
 * APM_STREAM_BLOCK_RATE, and resets the round counters; from the third round on it also calls
 * reportAvailable, which sends APM_STREAM_AVAILABLE once dateTime is positive. onStateChanged also
 * caches the semicolon-separated stats string that reportUserBlockRate later parses to send a
 * per-user report and adapt the stored lag-hold threshold.
 */
package com.zaltatro.fanxing.allinone.common.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.config.FxConfig;
import com.zaltatro.fanxing.allinone.common.config.LiveConfig;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.config2.ConfigPrefs;
import com.zaltatro.fanxing.allinone.common.global.GlobalInfo;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.utils.NumberUtils;
import com.zaltatro.fanxing.allinone.watch.kugoulive.fitsupport.helper.KugouLiveHelper;
import com.zaltatro.fanxing.allinone.watch.liveroom.event.ShowBlockReportMsgEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

public class StreamBlockRateTracker {

    /**
     * Delay in milliseconds between periodic block-rate reports: 60,000 ms, one minute.
     */
    private final int reportInterval = 60 * 1000;
    private final int timeoutMs = 60 * 1000 * 3;
    /**
     * Buffering intervals longer than this many milliseconds add to the detect counts.
     * onStateChanged also uses it as the divisor that turns buffer time into units compared with
     * the lag hold.
     */
    private final int lagThresholdMs = 200;

    /**
     * Created on the first startReport call and bound to the main looper, so the report task
     * always runs on the main thread.
     */
    private Handler handler;
    private String tabName;
    private int streamId;
    private long roomId;
    private long startTimeMs;
    private long bufTimeMs;
    /**
     * True from a state-0 event until the next state-1 event, meaning a buffering interval is
     * open. Reset to false by startReport.
     */
    private boolean playing;
    /**
     * Count of buffering starts in the current round. Set to 1 at round end if an interval is
     * still open, so that interval also counts in the next round.
     */
    private int bufCount;
    private int bufDetectCount;
    private int loadCount;
    /**
     * Set only while an interval is open, by onStreamError or onInterrupted. The next periodic run
     * still reports once, then disables reporting.
     */
    private boolean errorFlag;
    private boolean reportEnabled;
    private Runnable reportTask;
    /**
     * Last stats string from onStateChanged that had bufCnt > 0, or any stats string when stuck
     * sampling is disabled. It is null until the first such string arrives.
     */
    private String statsString;

    /**
     * Both states default to -1 and are sent as state_1 and state_2 in each block-rate report.
     */
    private int state1 = -1;
    private int state2 = -1;

    private long dateTime;
    private String para;
    private String para2;
    private int para1 = 1;

////////////////////////////////////////////////////////////////////////////////下面四个参数为APM_STREAM_AVAILABLE所用

    private int availBufCount;
    /**
     * These fields, together with availBufCount, mirror the block-rate counters for
     * APM_STREAM_AVAILABLE and are reset only when that report is sent. noBufferRounds counts
     * periodic rounds since the last sent availability report.
     */
    private int availDetectCount;
    private long availStartMs;
    private long availBufTimeMs;
    private int noBufferRounds;

////////////////////////////////////////////////////////////////////////////////

    public StreamBlockRateTracker(String tabName, int streamId, long roomId, int state1, String para) {
        // Counters start at zero; nothing is reported until startReport schedules the first round.
        this.tabName = tabName;
        this.streamId = streamId;
        this.roomId = roomId;
        this.state1 = state1;
        this.para = para;
        para1 = 1;
    }

    /**
     * 设置para2
     */
    public void setPara2(String para2) {
        this.para2 = para2;
    }

    /**
     * 设置状态state2
     */
    public void setState2(int state2) {
        this.state2 = state2;
    }

    /**
     * 设置房间id
     */
    public void setRoomId(long roomId){
        this.roomId = roomId;
    }
    /**
     * 设置上报类型
     */
    public void setPara1(int type) {
        para1 = type;
    }

    /**
     * 设置tab
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * 设置datetime，大于0时才上报流可用
     */
    public void setDateTime(long obj) {
        // Read on every reportAvailable call. Because noBufferRounds keeps growing while dateTime
        // is 0 or less, setting a positive value lets the very next round send the availability
        // report.
        dateTime = obj;
    }

    /**
     * 开启定时上报直播流卡顿率
     */
    public void startReport() {
        // The first call builds the task and handler. Later calls remove any pending post first,
        // so only one report chain is scheduled at a time.
        if (reportTask == null) {
            reportTask = new Runnable() {
                public void run() {
                    // Returning without reposting ends the chain until startReport is called
                    // again.
                    if (!reportEnabled) {
                        LogHelper.info("player", "ApmVideoBlockRateTracker", "APM_STREAM_BLOCK_RATE_report end with not allow reporting.");
                        return;
                    }
                    // The round that sees the error still reports, but clearing reportEnabled
                    // makes the following run stop.
                    if (errorFlag) {
                        LogHelper.info("player", "ApmVideoBlockRateTracker", "APM_STREAM_BLOCK_RATE_被播放错误中断后不再上报，等待重新播放后恢复上报");
                        reportEnabled = false;
                    }
                    noBufferRounds++;
                    // Adds the open interval's elapsed time so far and moves its start to now, so
                    // the next round counts only the remainder. A stall spanning the tick can
                    // therefore add to the detect count in both rounds if each part exceeds 200
                    // ms.
                    if (playing) {
                        long currentTimeMs = SystemClock.elapsedRealtime();
                        long tmp = currentTimeMs - startTimeMs;
                        bufTimeMs += tmp;
                        if (tmp > lagThresholdMs) {
                            bufDetectCount++;
                        }
                        startTimeMs = currentTimeMs;
                    }

                    // The rate flag is true only when no buffering started in this round.
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.startRate(bufCount <= 0);
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("tab", tabName);
                    // The stream id comes from the kugou_live_sid config when streamId is not
                    // positive and KugouLiveHelper.isKugouLive() holds. Otherwise tab "6" always
                    // sends "20", and any other tab sends streamId.
                    if (streamId <= 0 && KugouLiveHelper.isKugouLive()) {
                        int staticStreamId = LiveConfig.getIntConfig(FxConfig.kugou_live_sid);
                        ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("streamid", String.valueOf(staticStreamId));
                    } else {
                        if ("6".equals(tabName)) {
                            ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("streamid", "20");
                        } else {
                            ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("streamid", String.valueOf(streamId));
                        }
                    }
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("room_id", String.valueOf(roomId));
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("sid", "" + LiveRoomState.getRoomKey());
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("buf_cnt", "" + bufCount);
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("buf_cnt_detect", "" + bufDetectCount);
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("buf_time", "" + bufTimeMs);
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("para2", para2);
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("para", para);
                    // ad_ind is 2 for a landscape room and 1 otherwise; m_type is 2 in PK mode and
                    // 1 otherwise.
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("ad_ind", String.valueOf(LiveRoomState.isLandscapeRoom() ? 2 : 1));
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("m_type", String.valueOf(LiveRoomState.getLiveRoomMode() != com.zaltatro.fanxing.allinone.common.module.liveroom.LiveRoomMode.PK ? 1 : 2));
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("state_1", "" + state1);
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("state_2", "" + state2);
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.addParam("para1", "" + para1);
                    ApmDataEnum.APM_STREAM_BLOCK_RATE.end();

                    // The availability report is attempted from the third round on;
                    // reportAvailable resets the count only when it actually sends.
                    if (noBufferRounds >= 3) {
                        reportAvailable();
                    }
                    // If an interval is still open, the next round starts with bufCount 1 to
                    // account for it.
                    if (playing) {
                        bufCount = 1;
                    } else {
                        bufCount = 0;
                    }
                    loadCount = 0;
                    bufDetectCount = 0;
                    bufTimeMs = 0;
                    // Reposts itself so the report repeats every interval until disabled or
                    // removed.
                    handler.postDelayed(this, reportInterval);
                }
            };
            handler = new Handler(Looper.getMainLooper());
        } else {
            handler.removeCallbacks(reportTask);
        }
        // Setting playing to false after posting drops any interval open before this call; its
        // time is not counted.
        handler.postDelayed(reportTask, reportInterval);
        reportEnabled = true;
        errorFlag = false;
        playing = false;
    }

    /**
     * 上报流可用
     */
    public void reportAvailable() {
        // Returns before resetting noBufferRounds, so while dateTime is 0 or less every periodic
        // run calls back here.
        if (dateTime <= 0) {
            return;
        }
        noBufferRounds = 0;
        // Closes the open interval for the availability counters using availStartMs, which moves
        // separately from startTimeMs.
        if (playing) {
            long currentTimeMs = SystemClock.elapsedRealtime();
            long tmp = currentTimeMs - availStartMs;
            availBufTimeMs += tmp;
            if (tmp > lagThresholdMs) {
                availDetectCount++;
            }
            availStartMs = currentTimeMs;
        }

        // The rate flag is true when no buffering started since the last availability report.
        ApmDataEnum.APM_STREAM_AVAILABLE.startRate(availBufCount <= 0);
        ApmDataEnum.APM_STREAM_AVAILABLE.addParam("tab", tabName);

        if ("6".equals(tabName)) {
            ApmDataEnum.APM_STREAM_AVAILABLE.addParam("streamid", "20");
        } else {
            ApmDataEnum.APM_STREAM_AVAILABLE.addParam("streamid", String.valueOf(streamId));
        }

        ApmDataEnum.APM_STREAM_AVAILABLE.addParam("streamid", String.valueOf(streamId));
        ApmDataEnum.APM_STREAM_AVAILABLE.addParam("room_id", String.valueOf(roomId));
        ApmDataEnum.APM_STREAM_AVAILABLE.addParam("buf_cnt", "" + availBufCount);
        ApmDataEnum.APM_STREAM_AVAILABLE.addParam("buf_cnt_detect", "" + availDetectCount);
        ApmDataEnum.APM_STREAM_AVAILABLE.addParam("buf_time", "" + availBufTimeMs);
        ApmDataEnum.APM_STREAM_AVAILABLE.addParam("datetime", "" + dateTime);
        ApmDataEnum.APM_STREAM_AVAILABLE.end();

        // Same carry-over as the block-rate counters: an open interval counts as one buffering
        // start in the next period.
        if (playing) {
            availBufCount = 1;
        } else {
            availBufCount = 0;
        }

        availDetectCount = 0;
        availBufTimeMs = 0;
    }

    /**
     * 停止上报
     */
    public void stopReport() {
        // The handler is always set when reportTask is. Counters are not cleared here, so a later
        // startReport continues from their current values.
        if (reportTask != null) {
            handler.removeCallbacks(reportTask);
        }
        reportEnabled = false;
    }

    /**
     * 针对单个用户上报
     * @param manual         传给startRate的标记，同时决定卡顿阈值的调整方式
     * @param userActionOnly 为true时不调整卡顿阈值
     */
    public void reportUserBlockRate(boolean manual, boolean userActionOnly) {
        // Without a stats string cached by onStateChanged, nothing is reported.
        if (statsString == null || TextUtils.isEmpty(statsString)) {

            return;
        }
        // Fields in order: para, bufCnt, bufTime, vfps, afps, vbps, abps, rtt, jtt, profile, pts.
        // Missing trailing fields stay 0 (para stays -1). A string of only semicolons splits into
        // an empty array, and the method returns.
        String[] stats = statsString.split(";");
        if (stats.length == 0) {

            return;
        }
        int para = -1;
        int bufCnt = 0;
        int bufTime = 0;
        int vfps = 0;
        int afps = 0;
        int vbps = 0;
        int abps = 0;
        int rtt = 0;
        int jtt = 0;
        int profile = 0;

        long pts = 0;
        if (stats.length > 0)
            para = NumberUtils.parseInt(stats[0], -1);
        if (stats.length > 1)
            bufCnt = NumberUtils.parseInt(stats[1]);
        if (stats.length > 2)
            bufTime = NumberUtils.parseInt(stats[2]);
        if (stats.length > 3)
            vfps = NumberUtils.parseInt(stats[3]);
        if (stats.length > 4)
            afps = NumberUtils.parseInt(stats[4]);
        if (stats.length > 5)
            vbps = NumberUtils.parseInt(stats[5]);
        if (stats.length > 6)
            abps = NumberUtils.parseInt(stats[6]);
        if (stats.length > 7)
            rtt = NumberUtils.parseInt(stats[7]);
        if (stats.length > 8)
            jtt = NumberUtils.parseInt(stats[8]);
        if (stats.length > 9)
            profile = NumberUtils.parseInt(stats[9]);
        if (stats.length > 10)
            pts = NumberUtils.parseLong(stats[10]);
        StringBuilder builder = new StringBuilder();
        // Example: "3;2;900;25;44;800;64;30;5;2;123" gives para 3, bufCnt 2, bufTime 900 and para2
        // "25#44#800#2#123".
        builder.append(vfps).append('#').append(afps).append('#').append(vbps).append('#').append(profile).append('#').append(pts);
        // Reports only when the stats show buffering, or when stuck sampling is disabled in
        // config.
        if (bufCnt > 0 || !LiveConfig.isStuckSampleEnabled()) {
            int lagHold = ConfigPrefs.getInt2("key_video_cur_lag_hold", LiveConfig.getMinLagHold());
            ApmDataEnum.APM_STREAM_USER_BLOCK_RATE.startRate(manual);
            addCommonParams(ApmDataEnum.APM_STREAM_USER_BLOCK_RATE);
            ApmDataEnum.APM_STREAM_USER_BLOCK_RATE.addParam("para", "" + para);
            ApmDataEnum.APM_STREAM_USER_BLOCK_RATE.addParam("buf_cnt", "" + bufCnt);
            ApmDataEnum.APM_STREAM_USER_BLOCK_RATE.addParam("buf_time", "" + bufTime);
            // The datetime parameter carries the current lag hold, not a time.
            ApmDataEnum.APM_STREAM_USER_BLOCK_RATE.addParam("datetime", "" + lagHold);
            ApmDataEnum.APM_STREAM_USER_BLOCK_RATE.addParam("userId", "" + GlobalInfo.getUserId());
            ApmDataEnum.APM_STREAM_USER_BLOCK_RATE.addParam("para2", builder.toString());
            ApmDataEnum.APM_STREAM_USER_BLOCK_RATE.end();
            // Manual: last becomes current and current becomes their average; current 10 and last
            // 6 give last 10, current 8. Otherwise: last becomes current, and current grows by the
            // configured step only while it stays at or below the max; current 10, step 2, max 11
            // leaves current at 10.
            if (!userActionOnly) {
                if (manual) {
                    int defLagHold = ConfigPrefs.getInt2("key_video_last_lag_hold", LiveConfig.getMinLagHold());
                    ConfigPrefs.putInt2("key_video_last_lag_hold", lagHold);
                    ConfigPrefs.putInt2("key_video_cur_lag_hold", (lagHold + defLagHold) / 2);
                } else {
                    ConfigPrefs.putInt2("key_video_last_lag_hold", lagHold);
                    int nextLagHold = lagHold + LiveConfig.getLagHoldDuration();
                    if (nextLagHold <= LiveConfig.getMaxLagHold()) {
                        ConfigPrefs.putInt2("key_video_cur_lag_hold", nextLagHold);
                    }
                }
            }
        }
    }

    /**
     * 播放错误
     *
     * @param errorCode 错误码
     * @param subCode   子码
     */
    public void onStreamError(int errorCode, int subCode) {
        // Only marks an error while a buffering interval is open; the codes are not used.
        if (playing) {
            errorFlag = true;
        }
    }

    /**
     * 状态变化
     *
     * @param state 状态
     * @param extra 参数
     */
    public void onStateChanged(int state, int subCode, Object extra) {

        // Each state 0 restarts timing for both counter sets. A second state 0 without a state 1
        // overwrites the start time, so earlier open time is not counted.
        if (state == 0) { //状态:开始缓冲
            playing = true;
            loadCount++;
            bufCount++;
            availBufCount++;
            startTimeMs = SystemClock.elapsedRealtime();
            availStartMs = startTimeMs;

        } else if (state == 1) {
            // A state 1 without an open interval is ignored. Example: a 350 ms interval adds 1 to
            // both detect counts and 350 to both time totals.
            if (playing) {//状态:缓冲结束
                playing = false;
                long tmp = SystemClock.elapsedRealtime() - startTimeMs;
                if (tmp > lagThresholdMs) {
                    bufDetectCount++;
                    availDetectCount++;
                }
                bufTimeMs += tmp;
                availBufTimeMs += tmp;
            }
        }
        // The state bookkeeping above runs even when extra is missing or not a String; only the
        // stats handling is skipped.
        if (extra == null || !(extra instanceof String)) {
            return;
        }
        String[] stats = ((String) extra).split(";");
        if (stats.length == 0) {
            return;
        }
        int para = -1;
        int bufCnt = 0;
        int bufTime = 0;
        int vfps = 0;
        int afps = 0;
        int vbps = 0;
        int abps = 0;
        int rtt = 0;
        int jtt = 0;
        int profile = 0;

        long pts = 0;
        if (stats.length > 0)
            para = NumberUtils.parseInt(stats[0], -1);
        if (stats.length > 1)
            bufCnt = NumberUtils.parseInt(stats[1]);
        if (stats.length > 2)
            bufTime = NumberUtils.parseInt(stats[2]);
        if (stats.length > 3)
            vfps = NumberUtils.parseInt(stats[3]);
        if (stats.length > 4)
            afps = NumberUtils.parseInt(stats[4]);
        if (stats.length > 5)
            vbps = NumberUtils.parseInt(stats[5]);
        if (stats.length > 6)
            abps = NumberUtils.parseInt(stats[6]);
        if (stats.length > 7)
            rtt = NumberUtils.parseInt(stats[7]);
        if (stats.length > 8)
            jtt = NumberUtils.parseInt(stats[8]);
        if (stats.length > 9)
            profile = NumberUtils.parseInt(stats[9]);
        if (stats.length > 10)
            pts = NumberUtils.parseLong(stats[10]);
        StringBuilder builder = new StringBuilder();
        builder.append(vfps).append('#').append(afps).append('#').append(vbps).append('#').append(profile).append('#').append(pts);
        // Example with lag hold 10: bufTime 2100 gives 2100/200 = 10, which is not over 10.
        // bufTime 2200 gives 11, which posts ShowBlockReportMsgEvent(false). Integer division
        // drops the remainder.
        if (bufCnt > 0 || !LiveConfig.isStuckSampleEnabled()) {
            statsString = (String) extra;
            int lagHold = ConfigPrefs.getInt2("key_video_cur_lag_hold", LiveConfig.getMinLagHold());
            if (bufTime / lagThresholdMs > lagHold) {
                EventBusHelper.getInstance().post(new ShowBlockReportMsgEvent(false));
            }
        }
    }

    /**
     * 结束上报
     */
    public void onInterrupted() {
        // Like onStreamError, this only affects a buffering interval that is currently open.
        if (playing) {
            errorFlag = true;
        }
    }

    /**
     * Unlike the periodic report, it sends streamId as is, without the tab "6" or config-based
     * substitution.
     */
    private void addCommonParams(ApmDataEnum data) {
        data.addParam("tab", tabName);
        data.addParam("streamid", String.valueOf(streamId));
        data.addParam("room_id", String.valueOf(roomId));

    }
}
