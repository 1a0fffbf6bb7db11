/*
 * Stand-in for the host app's music playback service (also reached as
 * framework.service.util.PlaybackServiceUtil and ServiceUtil): the stand-in host plays no music,
 * so there is nothing to pause and no session to end.
 */
package com.zaltatro.common.service.util;

public class PlaybackServiceUtil {
    public static boolean isPlaying() {
        return false;
    }

    public static void pause() {
    }

    public static void handleLogout() {
    }

    public static void onUserLogout() {
    }
}
