/*
 * A StatsListener that drops every recorded value and never adds an entry to the stats map.
 */
package com.zaltatro.fanxing.allinone.watch.metrics;

import java.util.Map;

/**
 * 不做统计，什么也不处理
 * @ClassName DummyStatsListener
 */
public class DummyStatsListener implements StatsListener {

    @Override
    public void onRecord(String key, Object value) 
    {
        // nothing
    }

    @Override
    public void fillStats(Map<String, Object> stats) {
        // nothing
    }

}
