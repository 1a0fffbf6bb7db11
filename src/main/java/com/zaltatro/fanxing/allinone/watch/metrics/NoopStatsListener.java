package com.zaltatro.fanxing.allinone.watch.metrics;

import java.util.Map;

/**
 * 什么也不做
 * @ClassName NoopStatsListener
 */
public class NoopStatsListener implements StatsListener {

    /**
     * Ignores every recorded value.
     */
    @Override
    public void onRecord(String key, Object value) {
        // nothing
    }

    /**
     * Adds no entries, so callers get the stats map back unchanged.
     */
    @Override
    public void fillStats(Map<String, Object> stats) {
        // nothing
    }

}
