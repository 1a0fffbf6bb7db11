/*
 * A StatsListener whose two methods do nothing, so recorded values are lost and stats stay
 * unchanged.
 */
package com.zaltatro.fanxing.allinone.watch.metrics;

import java.util.Map;

public class EmptyStatsListener implements StatsListener {

    @Override
    public void onRecord(String key, Object value) {

    }

    @Override
    public void fillStats(Map<String, Object> stats) {

    }

}
