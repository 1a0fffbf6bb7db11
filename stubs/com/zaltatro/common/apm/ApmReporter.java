/*
 * Stand-in for the host app's ApmReporter: one of the names of the host's performance recorder
 * (see ApmManager).
 */
package com.zaltatro.common.apm;

public class ApmReporter extends ApmManager {
    private static final ApmReporter INSTANCE = new ApmReporter();

    public static ApmReporter getInstance() {
        return INSTANCE;
    }
}
