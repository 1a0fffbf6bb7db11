/*
 * Stand-in for the host app's player state listener (the host's player service callback; also
 * reached as listener.PlayerListener and callback.PlayerListener).
 */
package com.zaltatro.common.player.listener;

import android.os.RemoteException;

public interface PlayerStateListener {
    void onPrepared() throws RemoteException;

    void onCompletion() throws RemoteException;

    void onError(int what, int extra) throws RemoteException;

    void onInfo(int what, int extra) throws RemoteException;

    void onMessage(int what, int extra, String message) throws RemoteException;
}
