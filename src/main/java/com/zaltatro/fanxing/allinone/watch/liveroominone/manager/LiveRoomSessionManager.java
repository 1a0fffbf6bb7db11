package com.zaltatro.fanxing.allinone.watch.liveroominone.manager;

/**
 * The viewer's session in the current room: it begins when first asked for and ends when the
 * room state is reset on leave or switch.
 */
public class LiveRoomSessionManager {
    private static final LiveRoomSessionManager INSTANCE = new LiveRoomSessionManager();

    private long sessionStart;

    public static LiveRoomSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ends the current session; with startNew the next one begins now.
     */
    public synchronized void reset(boolean startNew) {
        // 0 marks that no session is running. startNew stamps the current time in epoch
        // milliseconds.
        sessionStart = startNew ? System.currentTimeMillis() : 0L;
    }

    /**
     * Same effect as reset(false).
     */
    public synchronized void release() {
        sessionStart = 0L;
    }
}
