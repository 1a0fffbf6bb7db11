package com.zaltatro.fanxing.allinone.common.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * Short vibrations for touch feedback.
 */
public class VibrateUtils {

    /**
     * Vibrates in the given on/off pattern (ms); repeat is the index to repeat from, -1 for once.
     */
    public static void vibrate(Context context, long[] pattern, int repeat) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator are skipped. A repeat of 0 or more loops until the vibrator
        // is cancelled.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, repeat);
        }
    }
}
