/*
 * Declares statistics reporting: one on/off switch plus several report forms, keyed by int id,
 * event name or a free map.
 */
package com.zaltatro.fanxing.allinone.core.stats;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报统一接口。
 */
public interface StatisticsReporter {

    void setStatsEnabled(boolean enabled);

    /**
     * Sends an event by numeric id with a parameter map and three further flags.
     */
    void reportEvent(int id, HashMap<String, Object> map, boolean bool1, int num, boolean bool2);

    /**
     * 带 Context 的上报。
     *
     * @param eventName 事件名称
     * @param values    参数表
     */
    void reportWithContext(Context context, String eventName, String key, Map<String, String> values);

    void reportCount(String eventName, int count, boolean flag1, int flag2);

    void report(HashMap<String, Object> map);
}
