package com.zaltatro.fanxing.allinone.module.player;

import android.view.Surface;

import com.zaltatro.fanxing.allinone.common.player.PlayerParam;

/**
 * One native player (live stream or MV) behind the module's player wrappers; it reports through
 * the PlayerListeners it is given.
 */
public interface PlayerAdapter {
    /**
     * The setter names and listener types differ, e.g. setErrorListener takes a StopListener. The
     * listener type decides which callback runs.
     */
    void setOnStartListener(PlayerListeners.StartListener listener);

    void setErrorListener(PlayerListeners.StopListener listener);

    void setProgressListener(PlayerListeners.SizeListener listener);

    void setTimeListener(PlayerListeners.BufferListener listener);

    void setPrepareListener(PlayerListeners.PrepareListener listener);

    void setInfoListener(PlayerListeners.InfoListener listener);

    void setDataSource(PlayerParam param);

    void startPlay();

    void stopPlay();

    int getPlayStatus();

    void release();

    boolean initNewRender(Surface surface, int playSpeed, int volume);

    void releaseNewRender();

    int getVideoWidth();

    int getVideoHeight();
}
