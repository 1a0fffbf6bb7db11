/*
 * Stand-in for the host app's ApmWorker: one of the names of the host's performance recorder
 * (see ApmManager).
 */
package com.zaltatro.common.apm;

public class ApmWorker extends ApmManager {
    private static final ApmWorker INSTANCE = new ApmWorker();

    public static ApmWorker getInstance() {
        return INSTANCE;
    }
}
