/*
 * Uploads sampled trace logs for room switching. Each step's map is filled with the step, success
 * flag, user, star and time, turned into a flat JSON string, and sent to the remote log under the
 * oc_switch_room tag.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.config.FxConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SwitchRoomTrace {
    /**
     * Sampling is decided once, when the class loads: tracing is on if the configured value is
     * greater than a random 0..100. For example, 30 passes for draws 0..29, about 30 in 101. A
     * value of 0 never enables tracing, and 101 or more always does.
     */
    private static boolean traceEnabled = FeatureConfig.getInt(FxConfig.oc_switch_trace) > new Random().nextInt(101);

    public static void trace(int i, boolean z, Map<String, String> map) {
        if (!traceEnabled) {
            return;
        }
        // A null map is replaced with a new one. A map that is passed in is filled in place, so
        // the caller's map gains these keys.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("step", String.valueOf(i));
        map.put("success", String.valueOf(z));
        map.put("currentUserId", String.valueOf(GlobalUserFacade.getUserId()));
        map.put("currentStarId", String.valueOf(LiveRoomState.getStarFxId()));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        sendLog(buildJson(map));
    }

    private static void sendLog(String str) {
        com.zaltatro.fanxing.allinone.common.log.RemoteLog.upload("oc_switch_room", "oc_switch_trace", str);
    }

    private static String buildJson(Map<String, String> map) {
        // Each entry becomes "key":"value", followed by a comma that is removed after the last
        // entry; for example, {step=2} gives {"step":"2"}. Values are written as-is, and the order
        // follows the map's iteration order.
        if (map != null && map.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            for (Map.Entry<String, String> entry : map.entrySet()) {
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
        // A null or empty map gives "{}".
        return "{}";
    }
}
