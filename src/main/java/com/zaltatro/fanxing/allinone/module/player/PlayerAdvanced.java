package com.zaltatro.fanxing.allinone.module.player;

import android.view.Surface;

import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.FrameResortParam;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.common.player.RenderInfo;
import com.zaltatro.fanxing.allinone.common.player.SmartBufferParam;

/**
 * Full player interface adding buffering, decode, render and rate tuning on top of basic control.
 */
public interface PlayerAdvanced {
    void addBufferListener(PlayerListeners.BufferListener bufferListener);

    void addInfoListener(PlayerListeners.InfoListener infoListener);

    void addPrepareListener(PlayerListeners.PrepareListener prepareListener);

    void addSizeListener(PlayerListeners.SizeListener sizeListener);

    void addStartListener(PlayerListeners.StartListener startListener);

    void addStopListener(PlayerListeners.StopListener stopListener);

    boolean attachSurface(Surface surface, int width, int height);

    void clearCache();

    BindingSurface getBindingSurface();

    long getBufferedPosition();

    /**
     * Buffered amount as a percentage, unlike getBufferedPosition, which is a position.
     */
    int getBufferedPercent();

    long getCurrentPosition();

    String getProperty(String key);

    long getDuration();

    int getErrorCode();

    /**
     * Returns an array of frame sizes whose layout is set by the implementation.
     */
    int[] getFrameSizes();

    /**
     * Opaque native handle; only pass it back to matching native code.
     */
    Object getNativeHandle();

    int getVideoHeight();

    int getVideoWidth();

    boolean hasError();

    boolean isBuffering();

    boolean isPrepared();

    boolean isReleased();

    void pause();

    void release();

    void reset();

    void resume();

    /**
     * The position is in milliseconds and limited to int range.
     */
    void seekTo(int positionMs);

    void setAutoPlay(boolean autoPlay);

    void setBufferMode(int realtimePriority);

    /**
     * Both bounds are in milliseconds.
     */
    void setBufferRange(int minBufferMs, int maxBufferMs);

    void setDecodeMode(int mode);

    void setFrameResortParam(FrameResortParam param);

    void setHardwareDecode(boolean enabled);

    void setLooping(boolean looping);

    void setMuted(boolean muted);

    void setParam(PlayerParam param);

    void setPlaybackRate(int rate);

    void setRenderInfo(RenderInfo renderInfo);

    void setSmartBufferParam(SmartBufferParam param);

    void setUrl(String videoUrl);

    void setVolume(int volume);

    void skipToStart();

    void start();

    void stop();

    /**
     * Updates the parameters of a running player, whereas setParam sets them.
     */
    void updateParam(PlayerParam param);

    void updateRenderInfo(RenderInfo renderInfo);
}
