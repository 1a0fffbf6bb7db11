/*
 * Times the span from the latest onRecord call, whose key and value are ignored, until fillStats
 * runs.
 */
package com.zaltatro.fanxing.allinone.watch.metrics;

import java.util.Map;

/**
 * 耗时监控，记录开始时间，输出毫秒耗时
 */
public class CostTimeStatsListener implements StatsListener {

    private long startNanos = 0;

    @Override
    public void onRecord(String key, Object value) {
        startNanos = System.nanoTime();
    }

    @Override
    public void fillStats(Map<String, Object> stats) {
        if (startNanos != 0) {
            // Integer division truncates, so 2,500,000 ns elapsed is stored as 2 ms, boxed as a
            // Long.
            stats.put("cost_time", (System.nanoTime() - startNanos) / 1000000);
        }
    }

}
