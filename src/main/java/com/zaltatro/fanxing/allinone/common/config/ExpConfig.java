package com.zaltatro.fanxing.allinone.common.config;

/**
 * The A/B experiment this client is in, as the remote config names it; empty when it names none.
 */
public class ExpConfig {
    public static final String KEY_EXP_NAME = "expname";

    public static String getExpName() {
        return ConfigReader.getString(KEY_EXP_NAME, "");
    }
}
