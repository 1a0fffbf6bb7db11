package com.zaltatro.fanxing.allinone.media.player.listener;

import com.zaltatro.fanxing.allinone.media.player.PlayerCore;

/** The player finished rendering the frames of its first show (ON_FRAMERENDERFINISH). */
public interface StartSuccessListener {
    /**
     * source is the player whose first show finished rendering.
     */
    void onStartSuccess(PlayerCore source);
}
