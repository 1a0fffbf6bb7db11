/*
 * Stand-in for the host app's ApmDataManager: one of the names of the host's performance recorder
 * (see ApmManager).
 */
package com.zaltatro.common.apm;

public class ApmDataManager extends ApmManager {
    private static final ApmDataManager INSTANCE = new ApmDataManager();

    public static ApmDataManager getInstance() {
        return INSTANCE;
    }
}
