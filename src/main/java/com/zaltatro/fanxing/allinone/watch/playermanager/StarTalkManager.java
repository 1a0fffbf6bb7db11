package com.zaltatro.fanxing.allinone.watch.playermanager;

/**
 * Keeps the latest star-talk information of the room's stream.
 */
public class StarTalkManager {
    private static final StarTalkManager INSTANCE = new StarTalkManager();
    private StarTalkInfo latest;

    public static StarTalkManager getInstance() {
        return INSTANCE;
    }

    /**
     * The new info replaces the old one, and null clears it. There is no locking.
     */
    public void update(StarTalkInfo info) {
        latest = info;
    }

    public StarTalkInfo getLatest() {
        return latest;
    }
}
