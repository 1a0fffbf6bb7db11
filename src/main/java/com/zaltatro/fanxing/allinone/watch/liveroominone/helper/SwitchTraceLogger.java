/*
 * Decides once per process, by random sampling against a server config value, whether room-switch
 * trace steps are logged. Each step is then written through LogHelper as a flat JSON string.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import com.zaltatro.fanxing.allinone.common.config.FxConfig;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SwitchTraceLogger {
    private static boolean traceEnabled;

    static {
        boolean enabled = false;
        // nextInt(101) yields 0 to 100. A config value of 30 enables tracing when the draw is 0 to
        // 29, which is 30 of 101 outcomes. A value of 0 or less never enables it, and 101 or more
        // always does.
        if (ServerConfig.getConfigInt(FxConfig.oc_switch_trace) > new Random().nextInt(101)) {
            enabled = true;
        }
        traceEnabled = enabled;
    }

    public static void traceStep(int step, boolean success, Map<String, String> logData) {
        if (traceEnabled) {
            // The caller's map is written into rather than copied, so it keeps these five fields
            // afterwards, alongside its own entries.
            if (logData == null) {
                logData = new HashMap<>();
            }
            logData.put("step", String.valueOf(step));
            logData.put("success", String.valueOf(success));
            logData.put("currentUserId", String.valueOf(GlobalUserFacade.getFanxingId()));
            logData.put("currentStarId", String.valueOf(LiveRoomState.getKugouId()));
            logData.put("timestamp", String.valueOf(System.currentTimeMillis()));
            writeLog(buildJson(logData));
        }
    }

    private static void writeLog(String jsonData) {
        LogHelper.verbose("oc_switch_room", "oc_switch_trace", jsonData);
    }

    /**
     * Builds the JSON by hand, quoting every value as a string. The trailing comma after the last
     * pair is cut before the closing brace.
     */
    private static String buildJson(Map<String, String> dataMap) {
        StringBuilder sb = new StringBuilder();
        if (dataMap == null || dataMap.size() <= 0) {
            return "{}";
        }
        sb.append("{");
        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append("\"");
            sb.append(key);
            sb.append("\":\"");
            sb.append(value);
            sb.append("\",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }
}
