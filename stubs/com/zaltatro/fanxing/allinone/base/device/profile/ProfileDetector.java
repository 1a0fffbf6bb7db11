package com.zaltatro.fanxing.allinone.base.device.profile;

import android.content.Context;

/* Stand-in for the maker's native device profile probe: it probes nothing and answers no values,
 * so callers take their fallback profile. */
public class ProfileDetector {
    public static int[] detect(Context context, Object... fields) {
        return null;
    }
}
