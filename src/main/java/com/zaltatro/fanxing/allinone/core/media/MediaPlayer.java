/*
 * Declares what PlayerWrapper asks of a player: setters for the source, surface, render and buffer
 * parameters, six listener setters typed by PlayerCallbacks, play and pause control, and state
 * queries. AdvancedMediaPlayer implements it over PlayerAdvanced, so the notes below on behaviour
 * describe that class.
 */
package com.zaltatro.fanxing.allinone.core.media;

import android.view.Surface;

import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.FrameResortParam;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.common.player.RenderInfo;
import com.zaltatro.fanxing.allinone.common.player.SmartBufferParam;

/**
 * The player that ServiceLocator.Services#createPlayer makes for PlayerWrapper.
 */
public interface MediaPlayer {
    boolean isReady();

    /**
     * Start and prepare both prepare the underlying player; start also clears the paused state
     * that isPaused reports.
     */
    void start();

    void pause();

    void setMode(int mode);

    void setSpeedLevel(int level);

    void setScale(int scale, int playType);

    void setUrl(String url);

    void setCacheDir(String cacheDir);

    void release();

    void setSmartBufferParam(SmartBufferParam param);

    void setLooping(boolean looping);

    void setFrameResortParam(FrameResortParam param);

    void setOnEventListener(PlayerCallbacks.EventListener listener);

    void setOnErrorListener(PlayerCallbacks.ErrorListener listener);

    void setMute(boolean mute);

    void setOption(boolean enable, int value);

    void setOnSeekListener(PlayerCallbacks.SeekListener listener);

    void setOnBufferListener(PlayerCallbacks.BufferListener listener);

    void setOnRenderListener(PlayerCallbacks.RenderListener listener);

    void setOnInfoListener(PlayerCallbacks.InfoListener listener);

    void setVolume(float volume);

    void setRenderInfo(RenderInfo info);

    void updateRenderInfo(RenderInfo info);

    boolean setSurface(Surface surface, int width, int height);

    void setPlayerParam(PlayerParam param);

    void seekTo(int position);

    void setUserAgent(String userAgent);

    boolean isPlaying();

    void prepare();

    Object getPlayerInfo();

    /**
     * Reports the last of start or pause called, not the player's own state.
     */
    boolean isPaused();

    void reset();

    long getCurrentPosition();

    /**
     * True when the duration is 0 or less.
     */
    boolean isLive();

    long getDuration();

    int getWidth();

    int getHeight();

    /**
     * The percent from the last buffer report, 0 before any arrives.
     */
    int getBufferPercent();

    BindingSurface getSurface();

    /**
     * Stops the player and then releases it, where release only releases.
     */
    void destroy();

    long getBufferedPosition();
}
