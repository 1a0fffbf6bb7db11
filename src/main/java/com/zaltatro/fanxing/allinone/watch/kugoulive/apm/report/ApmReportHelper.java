package com.zaltatro.fanxing.allinone.watch.kugoulive.apm.report;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;

/**
 * Reports a failed request: its timing is dropped and its rate counts one failure with the error
 * type and code.
 */
public class ApmReportHelper {

    public static void reportFailure(ApmDataEnum timing, ApmDataEnum rate, String errorType, int errorCode, String tab) {
        // The timing is cancelled so the failed request records no duration, and then it counts as
        // one failed rate.
        timing.cancelTiming();
        rate.startRate(false);
        rate.reportRate("tab", tab, errorType, "01", errorCode);
    }
}
