/*
 * Stand-in for the host app's BasePlayerManager: owns one player (see PlayController) and
 * forwards the calls to it while it exists.
 */
package com.zaltatro.common.player.base;

import com.zaltatro.common.player.kugouplayer.AudioTypeInfo;
import com.zaltatro.common.player.kugouplayer.PlayController;
import com.zaltatro.common.player.listener.PlayerStateListener;

public class BasePlayerManager {
    protected PlayController player;
    private PlayerStateListener playerListener;
    private boolean requestDirect;

    public BasePlayerManager() {
        initPlayer(true);
    }

    /** Hands the listener to a player a subclass has created. */
    protected void initPlayer(boolean tag) {
        if (player != null) {
            player.setPlayerListener(playerListener);
        }
    }

    public boolean isPlayerAvailable() {
        return player != null;
    }

    public void setPlayerListener(PlayerStateListener listener) {
        playerListener = listener;
        if (player != null) {
            player.setPlayerListener(listener);
        }
    }

    public void setDataSource(String url, AudioTypeInfo info) {
        if (player != null) {
            player.setDataSource(url, info);
        }
    }

    public void setRequestDirect(boolean requestDirect) {
        this.requestDirect = requestDirect;
    }

    public void startPlay() {
        if (player != null) {
            player.startPlay();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.stopPlay();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }
}
