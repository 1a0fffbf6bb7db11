/*
 * Declares a video player control. Set a source and PlayerParam, attach a Surface, then start,
 * pause, seek, stop and finally release. Separate setters bind one listener per playback event.
 * Getters report position, duration, buffering, size and whether the stream is live.
 */
package com.zaltatro.fanxing.allinone.core.player;

import android.view.Surface;

import com.zaltatro.fanxing.allinone.base.fastream.entity.StreamInfo;
import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;

/**
 * 播放器统一控制接口。
 */
public interface PlayerController {

    /** 设置数据源 URL */
    void setDataSource(String url);

    /** 设置播放参数 */
    void setPlayerParam(PlayerParam param);

    /** 播放 */
    void startPlayback();

    /** 暂停 */
    void pausePlayback();

    /** 停止 */
    void stopPlayback();

    /** 释放播放器 */
    void releasePlayer();

    /** 跳转到指定位置 */
    void seekTo(int position);

    /** 是否正在播放 */
    boolean isPlaying();

    /** 是否准备完成 */
    boolean isReady();

    /** 是否缓冲中 */
    boolean isBuffering();

    /** 获取 Surface */
    BindingSurface getBindingSurface();

    /** 恢复播放 */
    void resumePlayback();

    /** 附加 Surface */
    boolean attachSurface(Surface surface, int mode, int flags);

    /** 获取播放器内部状态 */
    StreamInfo getPlayerInfo();

    /** 更新 Surface */
    void updateSurface(Surface surface, int mode, int flags);

    /** 获取缓冲位置 */
    long getBufferedPosition();

    // ── 监听器绑定 ──

    void setListenerA(PlayerListeners.PreparedListener listener);
    /**
     * Each setter binds one listener kind: A prepared, B completion, C error, D info, E buffering,
     * F seek, G size change. Setting one does not affect the others.
     */
    void setListenerB(PlayerListeners.CompletionListener listener);
    void setListenerC(PlayerListeners.ErrorListener listener);
    void setListenerD(PlayerListeners.InfoListener listener);
    void setListenerE(PlayerListeners.BufferingListener listener);
    void setListenerF(PlayerListeners.SeekListener listener);
    void setListenerG(PlayerListeners.SizeChangedListener listener);

    // ── 播放状态 ──

    /** 获取播放位置（毫秒） */
    long getPosition();

    /** 获取时长（毫秒） */
    long getDuration();

    /** 视频宽度 */
    int getVideoWidth();

    /** 视频高度 */
    int getVideoHeight();

    /**
     * Whether the current stream is live, as opposed to playback with a seekable duration.
     */
    boolean isLive();

    /**
     * setDataSource, setVideoUrl and setUrl each take a single URL String.
     */
    void setVideoUrl(String url);

    void setPlayerMode(int mode);

    void setLooping(boolean looping);

    /** 设置播放地址 */
    void setUrl(String url);

    /**
     * Pairs with unmuteAudio; it silences audio without pausing playback.
     */
    void muteAudio();

    void unmuteAudio();

}
