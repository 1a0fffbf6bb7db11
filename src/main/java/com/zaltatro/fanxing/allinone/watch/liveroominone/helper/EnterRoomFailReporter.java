/*
 * Measures the rate of failed room entries through an APM metric. reportStart opens a sample
 * tagged with the room's tab, and reportFail adds the failure scene and ends the sample. Only
 * mobile and PC rooms start a sample. reportFail does nothing unless a sample is running, so a
 * failure with no prior start is dropped.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.common.protocol.config.RoomIdCache;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

public class EnterRoomFailReporter {
    public static void reportStart(LiveRoomType liveRoomType) {
        if (liveRoomType == LiveRoomType.MOBILE || liveRoomType == LiveRoomType.PC) {
            AppLog.debug("EnterLiveRoomFailApmReporter", "EnterLiveRoomFailApmReporter --> start");
            ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.startRate(false);
            ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.addParam("tab", getTabCode(liveRoomType));
        }
    }

    public static void reportFail(int i) {
        AppLog.debug("EnterLiveRoomFailApmReporter", "EnterLiveRoomFailApmReporter --> reportFail outer scene:" + i);
        // The gate uses the metric's running state, so a failure that arrives when no sample was
        // started for mobile or PC rooms is only logged.
        if (ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.isRunning()) {
            AppLog.debug("EnterLiveRoomFailApmReporter", "EnterLiveRoomFailApmReporter --> reportFail inner scene:" + i + "" + getSceneCode(i));
            ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.addParam("", String.valueOf(i));
            ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.addParam("", getSceneCode(i));
            ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.end();
        }
    }

    private static String getTabCode(LiveRoomType liveRoomType) {
        // Tab code: a PC room gives "5" when the room-id cache reports a match and "1" otherwise;
        // every other type that reaches here (mobile) gives "2".
        return liveRoomType == LiveRoomType.PC ? RoomIdCache.getInstance().isMatched() ? "5" : "1" : "2";
    }

    private static String getSceneCode(int i) {
        if (i == 1) {
            return "";
        }
        return i != 2 ? i != 3 ? "" : "" : "";
    }
}
