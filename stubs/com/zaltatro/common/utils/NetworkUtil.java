/*
 * Stand-in for the host app's NetworkUtil: one of the names of the host's device and system
 * utilities (see SystemUtils).
 */
package com.zaltatro.common.utils;

import android.content.Context;

import com.zaltatro.common.environment.EnvironmentConfig;

public class NetworkUtil extends SystemUtils {
    /** The host's offline-mode notice is due while its offline mode is on. */
    public static boolean shouldShowOfflineDialog(Context context) {
        return !EnvironmentConfig.isNetworkAllowed();
    }
}
