/*
 * Stand-in for the host app's StatisticsSender: the host's statistics collector; the stand-in
 * logs each event.
 */
package com.zaltatro.common.statistics;

import android.util.Log;

import com.zaltatro.common.statistics.cscc.entity.CsccEntity;

public class StatisticsSender {
    public static void send(CsccEntity entity, boolean immediately) {
        Log.d("cscc", String.valueOf(entity));
    }
}
