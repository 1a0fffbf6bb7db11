package com.zaltatro.fanxing.allinone.media.player.listener;

import com.zaltatro.fanxing.allinone.media.player.PlayerCore;

/** The player is prepared to play its source (ON_PREPARED). */
public interface RenderStartListener {
    /**
     * what and extra come with the prepared event.
     */
    void onRenderStart(PlayerCore source, int what, int extra);
}
