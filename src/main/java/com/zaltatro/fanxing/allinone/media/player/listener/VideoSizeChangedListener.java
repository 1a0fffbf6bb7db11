package com.zaltatro.fanxing.allinone.media.player.listener;

import com.zaltatro.fanxing.allinone.media.player.PlayerCore;

/** The player failed; the two values are the error's what and extra (ON_ERROR). */
public interface VideoSizeChangedListener {
    /**
     * what and extra are the error's codes, not a width and height.
     */
    void onVideoSizeChanged(PlayerCore source, int what, int extra);
}
