package com.zaltatro.fanxing.allinone.media.player.listener;

import com.zaltatro.fanxing.allinone.media.player.PlayerCore;

/** The player played its last source to the end (ON_COMPLETION). */
public interface BufferingStartListener {
    /**
     * This fires on completion, despite the method name.
     */
    void onBufferingStart(PlayerCore source);
}
