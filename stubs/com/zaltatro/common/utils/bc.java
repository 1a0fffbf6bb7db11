/*
 * Stand-in for the host app's network utilities under their obfuscated name (see SystemUtils).
 */
package com.zaltatro.common.utils;

import android.content.Context;

public class bc extends SystemUtils {
    /** Whether a network is connected. */
    public static boolean o(Context context) {
        return isNetworkAvailable(context);
    }
}
