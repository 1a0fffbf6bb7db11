/*
 * Stand-in for the host app's Initiator: who started a piece of playback (a page key or a
 * callback), with the source codes appended on the way.
 */
package com.zaltatro.common.player.manager;

import com.zaltatro.common.base.callback.PlayerCallback;

public class Initiator {
    private final long id;
    private final String faceKey;
    private final PlayerCallback callback;
    private final String source;

    private Initiator(long id, String faceKey, PlayerCallback callback, String source) {
        this.id = id;
        this.faceKey = faceKey;
        this.callback = callback;
        this.source = source;
    }

    public static Initiator create(long id) {
        return new Initiator(id, null, null, "");
    }

    public static Initiator create(PlayerCallback callback) {
        return new Initiator(0, null, callback, "");
    }

    public static Initiator fromFaceKey(String faceKey) {
        return new Initiator(0, faceKey, null, "");
    }

    public Initiator appendSource(String code) {
        return new Initiator(id, faceKey, callback, source.isEmpty() ? code : source + "/" + code);
    }

    public String getSource() {
        return source;
    }

    public PlayerCallback getCallback() {
        return callback;
    }
}
