/*
 * Stand-in for the host app's PlaybackControlManager: which player owns the host's playback.
 * Source 5 is the module's player; the stand-in host plays nothing itself, so the source is 5
 * while the module owns playback and 0 otherwise.
 */
package com.zaltatro.framework.service.ipc.core.playback.control;

import com.zaltatro.common.playback.PlaybackControlListener;

import java.util.ArrayList;
import java.util.List;

public class PlaybackControlManager {
    private static final List<PlaybackControlListener> LISTENERS = new ArrayList<>();
    private static PlaybackControlListener active;
    private static int owner;

    public static synchronized void register(PlaybackControlListener listener) {
        LISTENERS.add(listener);
    }

    public static synchronized void unregister(PlaybackControlListener listener) {
        LISTENERS.remove(listener);
        if (active == listener) {
            active = null;
        }
    }

    public static synchronized void setActive(PlaybackControlListener listener) {
        active = listener;
    }

    public static synchronized void acquireOwner(int id) {
        owner = id;
    }

    public static synchronized void releaseOwner(int id) {
        if (owner == id) {
            owner = 0;
        }
    }

    public static synchronized int getActiveSource() {
        return owner != 0 ? 5 : 0;
    }
}
