/*
 * Stand-in for the host app's ApmDataCollector: one of the names of the host's performance recorder
 * (see ApmManager).
 */
package com.zaltatro.common.apm;

public class ApmDataCollector extends ApmManager {
    private static final ApmDataCollector INSTANCE = new ApmDataCollector();

    public static ApmDataCollector getInstance() {
        return INSTANCE;
    }
}
