/*
 * Adapts PlayerAdvanced to the MediaPlayer interface: most calls go straight through, while the
 * listener setters wrap each MediaPlayer callback in whichever PlayerAdvanced listener delivers
 * its event, often one with another name. Two values live here rather than in the player: the
 * paused flag set by start and pause, and the last buffer percent reported through the completion
 * listener.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.view.Surface;

import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.FrameResortParam;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.common.player.RenderInfo;
import com.zaltatro.fanxing.allinone.common.player.SmartBufferParam;
import com.zaltatro.fanxing.allinone.core.media.MediaPlayer;
import com.zaltatro.fanxing.allinone.core.media.PlayerCallbacks;
import com.zaltatro.fanxing.allinone.module.player.PlayerAdapter;
import com.zaltatro.fanxing.allinone.module.player.PlayerAdvanced;
import com.zaltatro.fanxing.allinone.module.player.PlayerListeners;

/**
 * MediaPlayer for PlayerWrapper, played by the host's advanced player (SmartPlayerWrapper).
 */
public class AdvancedMediaPlayer implements MediaPlayer {
    private final PlayerAdvanced player;
    /**
     * Set only by start() and pause(), so it stays as last set even if the player stops by itself.
     */
    private boolean paused;
    /**
     * Last percent from the player's completion listener; 0 until the first report.
     */
    private int bufferPercent;

    public AdvancedMediaPlayer(PlayerAdvanced player) {
        this.player = player;
        // Installed at construction so getBufferPercent updates even if no buffer listener is ever
        // set.
        player.setCompletionListener(percent -> bufferPercent = percent);
    }

    @Override public boolean isReady() { return player.isPrepared(); }
    /**
     * Playback begins through the player's prepare, the same call prepare() makes; start also
     * clears the paused flag.
     */
    @Override public void start() { paused = false; player.prepare(); }
    @Override public void pause() { paused = true; player.pause(); }
    @Override public void setMode(int mode) { player.setMode(mode); }
    @Override public void setSpeedLevel(int level) { player.setSpeed(level); }
    /**
     * Only playType reaches the player, as its decode mode.
     */
    @Override public void setScale(int scale, int playType) { player.setDecodeMode(playType); }
    @Override public void setUrl(String url) { player.setDataSource(url); }
    @Override public void setCacheDir(String cacheDir) { }
    @Override public void release() { player.release(); }
    @Override public void setSmartBufferParam(SmartBufferParam param) { player.setSmartBufferParam(param); }
    @Override public void setLooping(boolean looping) { player.setLooping(looping); }
    @Override public void setFrameResortParam(FrameResortParam param) { player.setFrameResortParam(param); }

    @Override
    public void setOnEventListener(PlayerCallbacks.EventListener listener) {
        // Every play-state change reaches the listener as onEvent(0, 0), with no event code; a
        // null listener clears the player's listener.
        player.setPlayStateListener(listener == null ? null : p -> listener.onEvent(0, 0));
    }

    @Override
    public void setOnErrorListener(PlayerCallbacks.ErrorListener listener) {
        // Errors come in through the player's progress listener; what and extra pass on unchanged
        // and the source player is dropped.
        player.setProgressListener(listener == null ? null : (p, what, extra) -> listener.onError(what, extra));
    }

    @Override public void setMute(boolean mute) { player.setMuted(mute); }
    /**
     * Maps to the player's auto-restart switch.
     */
    @Override public void setOption(boolean enable, int value) { player.setAutoRestart(enable); }

    @Override
    public void setOnSeekListener(PlayerCallbacks.SeekListener listener) {
        player.setSeekListener(listener == null ? null : p -> listener.onSeekComplete());
    }

    @Override
    public void setOnBufferListener(PlayerCallbacks.BufferListener listener) {
        // This listener also records bufferPercent, like the constructor's, so passing null still
        // keeps the percent updating and only the callback is skipped.
        player.setCompletionListener(percent -> {
            bufferPercent = percent;
            if (listener != null) {
                listener.onBuffer(percent);
            }
        });
    }

    @Override
    public void setOnRenderListener(PlayerCallbacks.RenderListener listener) {
        // Render size changes arrive through the player's error listener as (player, width,
        // height).
        player.setErrorListener(listener == null ? null : (p, w, h) -> listener.onRenderSizeChanged(w, h));
    }

    @Override
    public void setOnInfoListener(PlayerCallbacks.InfoListener listener) {
        // Only onInfo is forwarded, without its object argument; onInfoStart has nothing to pass
        // on.
        player.setInfoListener(listener == null ? null : new PlayerListeners.InfoListener() {
            @Override
            public void onInfo(PlayerAdapter p, int what, int extra, Object object) {
                listener.onInfo(what, extra);
            }

            @Override
            public void onInfoStart() {
            }
        });
    }

    /**
     * The player has only mute: volume 0 or below mutes, and any positive value unmutes, so 0.3
     * and 1.0 act the same.
     */
    @Override public void setVolume(float volume) { player.setMuted(volume <= 0f); }
    @Override public void setRenderInfo(RenderInfo info) { player.setRenderInfo(info); }
    /**
     * Updating is the same call as setting: the render info is handed over again whole.
     */
    @Override public void updateRenderInfo(RenderInfo info) { player.setRenderInfo(info); }
    @Override public boolean setSurface(Surface surface, int width, int height) { return player.attachSurface(surface, width, height); }
    @Override public void setPlayerParam(PlayerParam param) { player.setParam(param); }
    @Override public void seekTo(int position) { player.seekTo(position); }
    @Override public void setUserAgent(String userAgent) { }
    @Override public boolean isPlaying() { return player.isPlaybackRunning(); }
    @Override public void prepare() { player.prepare(); }
    /**
     * The player's tag object is returned as its info.
     */
    @Override public Object getPlayerInfo() { return player.getTag(); }
    @Override public boolean isPaused() { return paused; }
    @Override public void reset() { player.reset(); }
    @Override public long getCurrentPosition() { return player.getCurrentPosition(); }
    /**
     * A duration of 0 or less counts as live; a duration of 90000 does not.
     */
    @Override public boolean isLive() { return player.getDuration() <= 0; }
    @Override public long getDuration() { return player.getDuration(); }
    @Override public int getWidth() { return player.getVideoWidth(); }
    @Override public int getHeight() { return player.getVideoHeight(); }
    @Override public int getBufferPercent() { return bufferPercent; }
    @Override public BindingSurface getSurface() { return player.getBindingSurface(); }
    /**
     * Stops before releasing, unlike release(), which only releases.
     */
    @Override public void destroy() { player.stop(); player.release(); }
    @Override public long getBufferedPosition() { return player.getBufferedDuration(); }
}
