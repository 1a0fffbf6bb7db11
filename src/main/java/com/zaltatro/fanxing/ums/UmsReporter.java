/*
 * Copies the attributes, adds the label under the key "label", and sends one entity through
 * StatisticsSender. A null or empty event id sends nothing.
 */
package com.zaltatro.fanxing.ums;

import android.content.Context;

import com.zaltatro.common.statistics.StatisticsSender;
import com.zaltatro.common.statistics.cscc.entity.CsccEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a UMS event (id, optional label, attributes) to the host's statistics collector.
 */
public class UmsReporter {
    public static void report(Context context, String event, String label, Map<String, String> attributes) {
        if (event == null || event.length() == 0) {
            return;
        }
        // A new map, so the caller's attributes are not changed; a label overwrites any attribute
        // already named label.
        Map<String, String> params = new HashMap<>();
        if (attributes != null) {
            params.putAll(attributes);
        }
        if (label != null) {
            params.put("label", label);
        }
        StatisticsSender.send(new CsccEntity(0, event, params, false, 0), false);
    }
}
