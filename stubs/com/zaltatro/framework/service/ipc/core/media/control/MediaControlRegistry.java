/*
 * Stand-in for the host app's MediaControlRegistry: the host's media control, which knows the
 * players and which one is active. The stand-in host plays nothing of its own, so it never asks
 * a player to stop; it keeps the registrations.
 */
package com.zaltatro.framework.service.ipc.core.media.control;

import com.zaltatro.common.media.MediaControlHandler;

import java.util.ArrayList;
import java.util.List;

public class MediaControlRegistry {
    private static final List<MediaControlHandler> HANDLERS = new ArrayList<>();
    private static final List<Integer> PLAYER_KEYS = new ArrayList<>();
    private static MediaControlHandler active;

    public static synchronized void registerHandler(MediaControlHandler handler) {
        if (!HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static synchronized void unregisterHandler(MediaControlHandler handler) {
        HANDLERS.remove(handler);
        if (active == handler) {
            active = null;
        }
    }

    public static synchronized void activateHandler(MediaControlHandler handler) {
        registerHandler(handler);
        active = handler;
    }

    public static synchronized void registerPlayerKey(int key) {
        PLAYER_KEYS.add(key);
    }

    public static synchronized void unregisterPlayerKey(int key) {
        PLAYER_KEYS.remove(Integer.valueOf(key));
    }
}
