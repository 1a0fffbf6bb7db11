/*
 * Controls a player in detail: listener registration, data source and parameters, the prepare,
 * pause, stop, reset and release steps and seeking, decode, speed, cache and buffering settings,
 * surface attachment and render info, and queries for position, buffering, video size and named
 * statistics.
 */
package com.zaltatro.fanxing.allinone.module.player;

import android.view.Surface;

import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.FrameResortParam;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.common.player.RenderInfo;
import com.zaltatro.fanxing.allinone.common.player.SmartBufferParam;

public interface PlayerAdvanced {
    // ── Listeners ──
    void setPlayStateListener(PlayerListeners.StartListener listener);

    /**
     * Registers a StopListener, whose onStop receives the player plus what and extra codes.
     */
    void setProgressListener(PlayerListeners.StopListener listener);

    /**
     * Registers a SizeListener, called with the player and the new width and height.
     */
    void setErrorListener(PlayerListeners.SizeListener listener);

    /**
     * Registers a BufferListener, which gets only a buffering percentage.
     */
    void setCompletionListener(PlayerListeners.BufferListener listener);

    /**
     * Registers a PrepareListener, called with the player once it is prepared.
     */
    void setSeekListener(PlayerListeners.PrepareListener listener);

    void setInfoListener(PlayerListeners.InfoListener listener);

    // ── Source and playback ──
    void setDataSource(String url);

    void setParam(PlayerParam param);

    void setExtraParam(PlayerParam param);

    void prepare();

    void pause();

    void stop();

    void reset();

    void release();

    /**
     * Takes an int position, while the position and duration getters return long.
     */
    void seekTo(int positionMs);

    void flush();

    void clearBuffer();

    boolean isPrepared();

    boolean isBuffering();

    boolean isSeeking();

    boolean isPlaybackRunning();

    // ── Settings ──
    void setMode(int mode);

    void setDecodeMode(int mode);

    void setSize(int width, int height);

    void setSpeed(int speed);

    void setCacheSize(int size);

    void setMuted(boolean muted);

    void setLooping(boolean looping);

    void setAutoRestart(boolean autoRestart);

    void setMirror(boolean mirror);

    void setSmartBufferParam(SmartBufferParam param);

    void setFrameResortParam(FrameResortParam param);

    // ── Rendering ──
    boolean attachSurface(Surface surface, int width, int height);

    void detachSurface();

    BindingSurface getBindingSurface();

    void setRenderInfo(RenderInfo renderInfo);

    void clearRenderInfo(RenderInfo renderInfo);

    // ── State ──
    Object getTag();

    long getCurrentPosition();

    long getDuration();

    long getBufferedDuration();

    int getBufferSize();

    int getVideoWidth();

    int getVideoHeight();

    int[] getVideoSize();

    int getVideoRotation();

    String getStatValue(String name);
}
