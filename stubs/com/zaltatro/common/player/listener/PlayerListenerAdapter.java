/*
 * Stand-in for the host app's PlayerListenerAdapter: a PlayerListener that ignores every call.
 */
package com.zaltatro.common.player.listener;

import android.os.RemoteException;

public class PlayerListenerAdapter implements PlayerListener {
    @Override
    public void onPrepared() throws RemoteException {
    }

    @Override
    public void onCompletion() throws RemoteException {
    }

    @Override
    public void onError(int what, int extra) throws RemoteException {
    }

    @Override
    public void onInfo(int what, int extra) throws RemoteException {
    }

    @Override
    public void onMessage(int what, int extra, String message) throws RemoteException {
    }
}
