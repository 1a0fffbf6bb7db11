/*
 * Builds one live-room-status rate record holding the room id, layout, status and user layout as
 * para to para3, and sends it at once. The order start, putParam, sendRecord matters, because
 * putParam ignores keys that are not running.
 */
package com.zaltatro.fanxing.allinone.common.apm.report;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.apm.ApmManager;

import java.util.Arrays;

/**
 * Reports the room status reply of the enter chain as a successful live-room-status rate record.
 */
public class ApmReporter {

    public static void reportRoomStatus(long roomId, int layout, int status, int[] userLayout) {
        ApmManager apm = ApmManager.getInstance();
        apm.startRate(ApmDataEnum.APM_LIVE_ROOM_STATUS_RATE, true);
        apm.putParam(ApmDataEnum.APM_LIVE_ROOM_STATUS_RATE, "para", String.valueOf(roomId));
        apm.putParam(ApmDataEnum.APM_LIVE_ROOM_STATUS_RATE, "para1", String.valueOf(layout));
        apm.putParam(ApmDataEnum.APM_LIVE_ROOM_STATUS_RATE, "para2", String.valueOf(status));
        // Arrays.toString gives "[1, 2]" for {1, 2} and "null" for a null array.
        apm.putParam(ApmDataEnum.APM_LIVE_ROOM_STATUS_RATE, "para3", Arrays.toString(userLayout));
        // Goes through the rate path, so the duration is sent as 0 and the typeCode -1 and
        // sampling checks still apply.
        apm.sendRecord(ApmDataEnum.APM_LIVE_ROOM_STATUS_RATE);
    }
}
