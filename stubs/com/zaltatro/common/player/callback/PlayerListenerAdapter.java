/*
 * Stand-in for the host app's callback.PlayerListenerAdapter: a PlayerListener that ignores
 * every call.
 */
package com.zaltatro.common.player.callback;

public class PlayerListenerAdapter extends com.zaltatro.common.player.listener.PlayerListenerAdapter
        implements PlayerListener {
    /** Playback statistics the player reports now and then (what, extra, a text record). */
    public void onStatistics(int what, int extra, String message) throws android.os.RemoteException {
    }
}
