/*
 * Measures the fail rate of entering mobile and PC live rooms through one APM entry.
 * reportEnterStart opens the measurement and tags it with a room-type code. reportFail later
 * attaches the failure scene and its mapped error code, then ends the measurement. Failures
 * reported while the measurement is not running are only logged, so other room types, or calls
 * before any start, leave no APM trace.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.roomcontrol;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.watch.common.protocol.config.ChanceRoomState;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;

/**
 * @desc 进入直播间失败率apm
 */

public class EnterLiveRoomFailApmReporter {

    public static void reportEnterStart(LiveRoomType type) {
        if (type == LiveRoomType.MOBILE || type == LiveRoomType.PC) {
            AppLog.debug("EnterLiveRoomFailApmReporter", "EnterLiveRoomFailApmReporter --> start");
            ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.startRate(false);

            String roomType = getRoomTypeTag(type);
            ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.addParam("tab", roomType);
        }
    }

    public static void reportFail(int failScene) {
        AppLog.debug("EnterLiveRoomFailApmReporter", "EnterLiveRoomFailApmReporter --> reportFail outer scene:" + failScene);
        if (ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.isRunning()) {
            String failCode = getFailCode(failScene);
            AppLog.debug("EnterLiveRoomFailApmReporter", "EnterLiveRoomFailApmReporter --> reportFail inner scene:" + failScene + "  te:" + failCode);

            ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.addParam("fs", String.valueOf(failScene));
            ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.addParam("te", failCode);

            // Both params are added before end() so they are attached to this measurement.
            ApmDataEnum.APM_ENTER_ROOM_FAIL_RATE.end();
        }
    }

    private static String getRoomTypeTag(LiveRoomType type) {
        // Only MOBILE or PC reach here; PC gives "5" inside a chance room and "1" otherwise, and
        // MOBILE gives "2".
        return type == LiveRoomType.PC ? ((ChanceRoomState.getInstance().isInChanceRoom()) ? "5" :  "1") : "2";
    }

    private static String getFailCode(int failScene) {
        // Scene 1 maps to E5 and scene 3 to E6; 0, 2, 4 and any other value, including negatives,
        // give E2. For example, failScene 3 yields "E6" and failScene 7 yields "E2".
        String failCode = "E2";
        switch (failScene) {
            case 0:
            case 2:
            case 4:
                failCode = "E2";
                break;
            case 1:
                failCode = "E5";
                break;
            case 3:
                failCode = "E6";
                break;
            default:
                failCode = "E2";
        }
        return failCode;
    }
}
