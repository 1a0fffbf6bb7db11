package com.zaltatro.fanxing.allinone.apm;

import com.zaltatro.fanxing.allinone.core.ModuleHolder;

/**
 * Which host the module runs in, for picking APM ids and config keys.
 */
public class ApmEnvironment {

    /**
     * True inside the normal host app (provider version 0), false in the live app.
     */
    public static boolean isNormal() {
        return ModuleHolder.isNormalMode();
    }

    /**
     * The module's services are there to report to.
     */
    public static boolean isAvailable() {
        // ApmManager gets its statistics reporter from this service and drops records while it is
        // null.
        return ModuleHolder.getService() != null;
    }
}
