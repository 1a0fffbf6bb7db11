/*
 * Sends statistics: numbered events with a data map and delivery options (realtime priority, retry
 * count, immediate), named category and action events with a string map, field counts, and a
 * switch to turn reporting on or off.
 */
package com.zaltatro.fanxing.allinone.module.stats;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public interface StatsReporter {
    void reportStats(int eventId, HashMap<String, Object> data, boolean realtimePriority, int retryCount, boolean immediate);

    void reportEvent(Context context, String category, String action, Map<String, String> data);

    void reportCount(String field, int timeoutMs, boolean flag, int extra);

    void setEnabled(boolean enabled);
}
