/*
 * Stand-in for the host app's music playback service (also reached as
 * framework.service.util.PlaybackServiceUtil and ServiceUtil): the stand-in host plays no sound;
 * it only keeps which music it was told to play and whether it is paused. There is no session
 * to end.
 */
package com.zaltatro.common.service.util;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.player.manager.Initiator;

public class PlaybackServiceUtil {
    private static volatile KGMusic current;
    private static volatile boolean playing;

    public static void play(Initiator initiator, KGMusic music) {
        current = music;
        playing = music != null;
    }

    public static KGMusic getCurrentMusic() {
        return current;
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static void pause() {
        playing = false;
    }

    public static void handleLogout() {
    }

    public static void onUserLogout() {
    }
}
