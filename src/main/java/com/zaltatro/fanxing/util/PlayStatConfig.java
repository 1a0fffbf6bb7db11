package com.zaltatro.fanxing.util;

/**
 * Settings of the playback load statistics: the smallest buffer worth a sample, the load timeout,
 * the window buffer samples are summed over, how a buffer size turns into play time for mobile and
 * PC streams, and whether a buffer is reported again after the first report.
 */
public class PlayStatConfig {
    public static int getMinBufferBytes() {
        // 1 KB. Smaller buffers give no sample.
        return 1024;
    }

    public static int getLoadTimeoutMillis() {
        // 15 seconds, in milliseconds.
        return 15 * 1000;
    }

    public static int getBufferWindowSeconds() {
        return 60;
    }

    public static int getMobileBufferDivisor() {
        return 1024;
    }

    public static int getMobileBufferFactor() {
        return 8;
    }

    public static int getPcBufferDivisor() {
        return 1024;
    }

    public static int getPcBufferFactor() {
        return 4;
    }

    public static boolean isRepeatBufferReportEnabled() {
        // Off: a buffer is reported only the first time.
        return false;
    }
}
