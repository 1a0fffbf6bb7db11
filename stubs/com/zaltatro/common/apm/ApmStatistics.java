/*
 * Stand-in for the host app's ApmStatistics: one of the names of the host's performance recorder
 * (see ApmManager).
 */
package com.zaltatro.common.apm;

public class ApmStatistics extends ApmManager {
    private static final ApmStatistics INSTANCE = new ApmStatistics();

    public static ApmStatistics getInstance() {
        return INSTANCE;
    }
}
