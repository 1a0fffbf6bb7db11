/*
 * Reports player buffering statistics to APM and adapts a lag threshold stored in ConfigPrefs.
 * reportStats parses a semicolon-separated stats string and sends a VIDEO_BUFFER event. When the
 * buffering time passes the threshold, it posts a ShowBlockReportMsgEvent on the EventBus, and it
 * keeps the string and the stream id. reportLagHold reuses those saved stats to send a VIDEO_LAG
 * event, then lowers the threshold after lag or raises it after none. Until reportStats stores a
 * string, reportLagHold returns without doing anything.
 */
package com.zaltatro.fanxing.media.mobilelive.helper;

import android.text.TextUtils;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmReporter;
import com.zaltatro.fanxing.allinone.common.config2.ConfigPrefs;
import com.zaltatro.fanxing.base.entity.ShowBlockReportMsgEvent;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.utils.NumberUtils;
import com.zaltatro.fanxing.util.StreamConfig;

import de.greenrobot.event.EventBus;

public class BufferReporter {

    private String tab;
    /**
     * Stream id from the last accepted reportStats call; 0 before one.
     */
    private int streamId;
    /**
     * Last stats string that passed the checks in reportStats; reportLagHold parses it again.
     */
    private String statsPara;
    private long roomId;

    public BufferReporter(String tab) {
        this.tab = tab;
        AppLog.debug("pxfd-user block", "isUserBlockEnable = " + StreamConfig.isUserBlockEnable());
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Sends VIDEO_LAG with lagging as its state and the current threshold as datetime, then,
     * unless skipStore, updates the threshold. When lagging, the previous value takes the current
     * one and the current becomes the integer mean of both, so last 6 and current 4 give last 4
     * and current 5. Otherwise last takes the current value, and current grows by the step only
     * while it stays within the maximum: current 4, step 2, max 10 gives 6, but current 10 stays
     * 10.
     */
    public void reportLagHold(final boolean lagging, final boolean skipStore) {
        if (statsPara == null || TextUtils.isEmpty(statsPara) || !StreamConfig.isUserBlockEnable()) {
            return;
        }
        String[] params = statsPara.split(";");
        // split drops trailing empty strings, so a string made only of separators, such as ";;",
        // yields no fields.
        if (params.length == 0) {
            return;
        }
        int para = -1, bufCount = 0, bufTime = 0;
        if (params.length > 0) {
            // A non-numeric first field becomes -1; the other fields use the default of the
            // one-argument NumberUtils.parseInt.
            para = NumberUtils.parseInt(params[0], -1);
        }
        if (params.length > 1) {
            bufCount = NumberUtils.parseInt(params[1]);
        }
        if (params.length > 2) {
            bufTime = NumberUtils.parseInt(params[2]);
        }
        // With the buffer filter on, entries that show no buffering are neither reported nor used
        // to move the threshold.
        if (bufCount <= 0 && StreamConfig.isBufferFilterEnable()) {
            return;
        }
        int lagHold = ConfigPrefs.getInt2("key_video_cur_lag_hold", StreamConfig.getDefaultLagHold());
        ApmReporter apm = ApmReporter.getInstance();
        apm.setTime(ApmDataEnum.VIDEO_LAG, -2L);
        apm.setState(ApmDataEnum.VIDEO_LAG, lagging);
        putCommonFields(apm, ApmDataEnum.VIDEO_LAG);
        apm.putParam(ApmDataEnum.VIDEO_LAG, "para", para + "");
        apm.putParam(ApmDataEnum.VIDEO_LAG, "buf_cnt", bufCount + "");
        apm.putParam(ApmDataEnum.VIDEO_LAG, "buf_time", bufTime + "");
        apm.putParam(ApmDataEnum.VIDEO_LAG, "datetime", lagHold + "");
        // Logged-out users are reported with userId "0".
        if (GlobalUser.isLogin()) {
            apm.putParam(ApmDataEnum.VIDEO_LAG, "userId", GlobalUser.getFanxingId() + "");
        } else {
            apm.putParam(ApmDataEnum.VIDEO_LAG, "userId", "0");
        }
        apm.report(ApmDataEnum.VIDEO_LAG);
        if (skipStore) {
            return;
        }
        if (lagging) {
            int lastLagHold = ConfigPrefs.getInt2("key_video_last_lag_hold", StreamConfig.getDefaultLagHold());
            ConfigPrefs.putInt2("key_video_last_lag_hold", lagHold);
            lagHold = (lastLagHold + lagHold) / 2;
            ConfigPrefs.putInt2("key_video_cur_lag_hold", lagHold);
        } else {
            ConfigPrefs.putInt2("key_video_last_lag_hold", lagHold);
            lagHold += StreamConfig.getLagHoldStep();
            if (lagHold <= StreamConfig.getMaxLagHold()) {
                ConfigPrefs.putInt2("key_video_cur_lag_hold", lagHold);
            }
        }
    }

    /**
     * Parses "para;bufCount;bufTime;..." and reports a VIDEO_BUFFER event for the given stream.
     * The string and stream id are saved only after the null, empty and filter checks pass.
     */
    public void reportStats(String stats, int streamId) {
        if (stats == null || TextUtils.isEmpty(stats)) {
            return;
        }
        String[] params = stats.split(";");
        if (params.length == 0) {
            return;
        }
        int para = -1, bufCount = 0, bufTime = 0;
        if (params.length > 0) {
            para = NumberUtils.parseInt(params[0], -1);
        }
        if (params.length > 1) {
            bufCount = NumberUtils.parseInt(params[1]);
        }
        if (params.length > 2) {
            bufTime = NumberUtils.parseInt(params[2]);
        }
        if (params.length > 3) {
            NumberUtils.parseInt(params[3]);
        }
        if (params.length > 4) {
            NumberUtils.parseInt(params[4]);
        }
        if (params.length > 5) {
            NumberUtils.parseInt(params[5]);
        }
        if (params.length > 6) {
            NumberUtils.parseInt(params[6]);
        }
        if (params.length > 7) {
            NumberUtils.parseInt(params[7]);
        }
        if (params.length > 8) {
            NumberUtils.parseInt(params[8]);
        }
        if (bufCount <= 0 && StreamConfig.isBufferFilterEnable()) {
            return;
        }
        // Stored before putCommonFields so this event already carries the new stream id.
        this.statsPara = stats;
        this.streamId = streamId;
        ApmReporter apm = ApmReporter.getInstance();
        apm.setTime(ApmDataEnum.VIDEO_BUFFER, -2L);
        apm.setState(ApmDataEnum.VIDEO_BUFFER, true);
        putCommonFields(apm, ApmDataEnum.VIDEO_BUFFER);
        apm.putParam(ApmDataEnum.VIDEO_BUFFER, "para", para + "");
        apm.putParam(ApmDataEnum.VIDEO_BUFFER, "buf_cnt", bufCount + "");
        apm.putParam(ApmDataEnum.VIDEO_BUFFER, "buf_time", bufTime + "");
        apm.putParam(ApmDataEnum.VIDEO_BUFFER, "datetime", bufTime + "");
        apm.report(ApmDataEnum.VIDEO_BUFFER);

        int lagHoldLimit = ConfigPrefs.getInt2("key_video_cur_lag_hold", StreamConfig.getDefaultLagHold());
        // bufTime is divided by 200 with integer division before the comparison: 1000 gives 5,
        // which passes a threshold of 4, while 999 gives 4, which does not.
        if (bufTime / 200 > lagHoldLimit && StreamConfig.isUserBlockEnable()) {
            EventBus.getDefault().post(new ShowBlockReportMsgEvent(false, roomId));
        }
    }

    /**
     * Adds the tab, stream id and room id shared by both event types; room id stays 0 until
     * setRoomId is called.
     */
    private void putCommonFields(ApmReporter apm, ApmDataEnum type) {
        apm.putParam(type, "tab", tab);
        apm.putParam(type, "streamid", String.valueOf(streamId));
        apm.putParam(type, "room_id", String.valueOf(roomId));
    }

}
