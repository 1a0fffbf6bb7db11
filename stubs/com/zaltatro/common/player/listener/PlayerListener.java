/*
 * Stand-in for the host app's PlayerListener: one of the names of PlayerStateListener.
 */
package com.zaltatro.common.player.listener;

public interface PlayerListener extends PlayerStateListener {
}
