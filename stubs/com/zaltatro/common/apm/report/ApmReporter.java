/*
 * Stand-in for the host app's report.ApmReporter: sends a custom metric by type id; the
 * stand-in logs it.
 */
package com.zaltatro.common.apm.report;

import android.util.Log;

import java.util.Map;

public class ApmReporter {
    public static void report(int type, Map<String, String> data, boolean immediately, boolean wifiOnly) {
        Log.d("apm", "custom " + type + " " + data);
    }

    public static void send(int type, Map<String, String> data, boolean immediately, boolean wifiOnly) {
        report(type, data, immediately, wifiOnly);
    }
}
