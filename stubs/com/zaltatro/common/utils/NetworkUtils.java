/*
 * Stand-in for the host app's NetworkUtils: one of the names of the host's device and system
 * utilities (see SystemUtils).
 */
package com.zaltatro.common.utils;

import android.content.Context;

import com.zaltatro.common.environment.EnvironmentConfig;

public class NetworkUtils extends SystemUtils {
    /** Whether the host is in its offline mode (no network use allowed). */
    public static boolean isOffline(Context context) {
        return !EnvironmentConfig.isNetworkAllowed();
    }
}
