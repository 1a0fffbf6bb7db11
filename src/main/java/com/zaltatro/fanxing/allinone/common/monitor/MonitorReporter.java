package com.zaltatro.fanxing.allinone.common.monitor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;

import java.util.HashMap;

/**
 * Sends one monitor record (type, success state, cost in ms, and on failure an error code and
 * message) to the statistics service under its monitor type.
 */
public class MonitorReporter {

    public static void report(int type, int state, long delay, Integer fsCode, String errorMsg) {
        MonitorEntity entity = new MonitorEntity(type, state, delay, fsCode, errorMsg);
        Gson gson = new Gson();
        // The JSON round trip turns the entity into a field-name map. Gson leaves out null fields,
        // so success records lack the code and message. Numbers come back as Double, so a cost of
        // 1500 becomes 1500.0.
        HashMap<String, Object> params = gson.fromJson(gson.toJson(entity),
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // type is both a field of the record and the event type it is filed under.
        ModuleHolder.getService().getStatisticsService().reportEvent(type, params, false, 0, false);
    }
}
