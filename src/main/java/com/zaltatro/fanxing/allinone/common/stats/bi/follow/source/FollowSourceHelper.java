package com.zaltatro.fanxing.allinone.common.stats.bi.follow.source;

/**
 * The follow origin ("fo") of follow reports: the page the viewer follows from, set by that page
 * before it follows; null when no page set one.
 */
public class FollowSourceHelper {
    /**
     * Shared by every page: the last setFo wins and stays until another page replaces it.
     */
    private static String fo;

    public static void setFo(String source) {
        fo = source;
    }

    public static String getFo() {
        return fo;
    }
}
