/*
 * Drives a URL-based player with main, CDN and backup URLs: start, pause, resume, stop, reset and
 * release, seeking to the start, mute, mode and parameters, a surface binding, and queries for
 * position, size and state. Listeners are added per event kind using the types in PlayerListeners.
 */
package com.zaltatro.fanxing.allinone.module.player;

import android.view.Surface;

import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;

public interface PlayerControl {
    /**
     * Listener registration here is add-style, unlike the set-style methods of PlayerAdvanced.
     */
    void addBufferListener(PlayerListeners.BufferListener bufferListener);

    void addCompletionListener(PlayerListeners.CompletionListener completionListener);

    void addInfoListener(PlayerListeners.InfoListener infoListener);

    void addPrepareListener(PlayerListeners.PrepareListener prepareListener);

    void addSizeListener(PlayerListeners.SizeListener sizeListener);

    void addStartListener(PlayerListeners.StartListener startListener);

    void addStopListener(PlayerListeners.StopListener stopListener);

    boolean attachSurface(Surface surface, int width, int height);

    BindingSurface getBindingSurface();

    long getBufferedPosition();

    long getCurrentPosition();

    long getDuration();

    int getHeight();

    int getWidth();

    boolean isBuffering();

    boolean isPlaying();

    boolean isReleased();

    void pause();

    void release();

    void reset();

    void resume();

    void seekToStart();

    void setBackupUrl(String url);

    void setCdnUrl(String url);

    void setMode(int mode);

    void setMute(boolean mute);

    void setParam(PlayerParam playerParam);

    void setUrl(String url);

    void start();

    void stop();
}
