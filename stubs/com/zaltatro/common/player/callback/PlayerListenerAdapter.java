/*
 * Stand-in for the host app's callback.PlayerListenerAdapter: a PlayerListener that ignores
 * every call.
 */
package com.zaltatro.common.player.callback;

public class PlayerListenerAdapter extends com.zaltatro.common.player.listener.PlayerListenerAdapter
        implements PlayerListener {
}
