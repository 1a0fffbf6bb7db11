package com.zaltatro.fanxing.allinone.base.log.config;

/* Stand-in for the maker's base log SDK: the switch that turns debug output on. */
public class LogSwitch {
    private static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
