/*
 * Stand-in for the host app's PlaybackControlListener: the host playback control's handle on
 * one player.
 */
package com.zaltatro.common.playback;

public class PlaybackControlListener {
    private final PlaybackControlCallback callback;

    public PlaybackControlListener(PlaybackControlCallback callback) {
        this.callback = callback;
    }

    public PlaybackControlCallback getCallback() {
        return callback;
    }
}
