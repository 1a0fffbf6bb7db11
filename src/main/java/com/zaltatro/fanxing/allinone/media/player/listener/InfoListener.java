package com.zaltatro.fanxing.allinone.media.player.listener;

import com.zaltatro.fanxing.allinone.media.player.PlayerCore;

/** The player's info messages (ON_INFO), and its stop (onFirstPacket, ON_STOP). */
public interface InfoListener {
    void onInfo(PlayerCore source, int type, int firstArg, Object secondArg);

    /**
     * This reports the stop, not a first packet.
     */
    void onFirstPacket();
}
