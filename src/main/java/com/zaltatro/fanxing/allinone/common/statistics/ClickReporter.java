package com.zaltatro.fanxing.allinone.common.statistics;

/** The source of the click that opened the current page, as the click statistics report it. */
public class ClickReporter {
    /**
     * Never null: it starts as an empty string and this class has no setter.
     */
    private static String sourceParam = "";

    public static String getSourceParam() {
        return sourceParam;
    }
}
