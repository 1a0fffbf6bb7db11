/*
 * Stand-in for the host app's callback.PlayerListener: one of the names of PlayerStateListener.
 */
package com.zaltatro.common.player.callback;

public interface PlayerListener extends com.zaltatro.common.player.listener.PlayerListener {
}
