/*
 * Stand-in for the host app's MediaControlHandler: passes the host media control's requests to
 * one player.
 */
package com.zaltatro.common.media;

public class MediaControlHandler {
    private final MediaControlCallback callback;

    public MediaControlHandler(MediaControlCallback callback) {
        this.callback = callback;
    }

    public MediaControlCallback getCallback() {
        return callback;
    }
}
