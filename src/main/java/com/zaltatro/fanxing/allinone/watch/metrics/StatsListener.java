package com.zaltatro.fanxing.allinone.watch.metrics;

import java.util.Map;

/**
 * 统计关键观察点数据监听器
 * @ClassName StatsListener
 */
public interface StatsListener {

    /**
     * 数据统计
     */
    void onRecord(String key, Object value);

    /**
     * 填充统计结果
     */
    void fillStats(Map<String, Object> stats);
}
