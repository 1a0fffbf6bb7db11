package com.zaltatro.fanxing.util;

/**
 * The main tab the user is on, sent with the room-entry statistics.
 */
public class TabStatUtil {
    private static String currentTab = "";

    public static String getCurrentTab() {
        return currentTab;
    }

    public static void setCurrentTab(String tab) {
        // Null is stored as empty text, so getCurrentTab() never returns null.
        currentTab = tab == null ? "" : tab;
    }
}
