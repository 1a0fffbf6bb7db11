package com.zaltatro.fanxing.allinone.watch.liveroominone.media;

import android.os.Handler;

import com.zaltatro.fanxing.allinone.common.player.PlayerWrapper;

/**
 * The live room screen as its presenters see it: it takes their messages and hands out the
 * player, creating the room content first when needed.
 */
public interface LiveRoomHost extends Handler.Callback {

    /**
     * Creates the room content when it does not exist yet, then returns its player.
     */
    PlayerWrapper ensureContentInitialized();
}
