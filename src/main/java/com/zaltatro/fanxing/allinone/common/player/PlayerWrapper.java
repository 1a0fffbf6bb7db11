/*
 * Wraps one MediaPlayer obtained from ServiceLocator when the wrapper is constructed and forwards
 * each playback, configuration, listener and query call to it unchanged. Every method first checks
 * the player for null. If the locator returned no player, commands do nothing, boolean queries
 * return false, numeric queries return 0 or 0L, and object queries return null. The single player
 * reference is the wrapper's only state.
 */
package com.zaltatro.fanxing.allinone.common.player;

import android.content.Context;
import android.view.Surface;

import com.zaltatro.fanxing.allinone.core.ServiceLocator;
import com.zaltatro.fanxing.allinone.core.media.MediaPlayer;
import com.zaltatro.fanxing.allinone.core.media.PlayerCallbacks;

public class PlayerWrapper {
    /**
     * Assigned once in the constructor and never reassigned here. After release() or destroy(),
     * later calls still reach the same player instance, and whether they take effect is up to that
     * player.
     */
    private MediaPlayer player;

    /**
     * No null check happens here. If createPlayer returns null, the wrapper stays usable and every
     * later call falls into its no-player branch.
     */
    public PlayerWrapper(Context context) {
        ServiceLocator.Services serviceLocator = ServiceLocator.getInstance();
        player = serviceLocator.createPlayer(context);
    }

    /**
     * Returns false when there is no player, so callers waiting for readiness never see a ready
     * state without an underlying player.
     */
    public boolean isReady() {
        return player != null && player.isReady();
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void setMode(int mode) {
        if (player != null) {
            player.setMode(mode);
        }
    }

    public void setSpeedLevel(int level) {
        if (player != null) {
            player.setSpeedLevel(level);
        }
    }

    public void setScale(int scale, int playType) {
        if (player != null) {
            player.setScale(scale, playType);
        }
    }

    public void setUrl(String urlConfig) {
        if (player != null) {
            player.setUrl(urlConfig);
        }
    }

    public void setCacheDir(String cacheDir) {
        if (player != null) {
            player.setCacheDir(cacheDir);
        }
    }

    /**
     * Forwards release without clearing the field, so a later prepare() or start() is still passed
     * to the released player.
     */
    public void release() {
        if (player != null) {
            player.release();
        }
    }

    public void setSmartBuffer(SmartBufferParam param) {
        if (player != null) {
            player.setSmartBufferParam(param);
        }
    }

    public void setLooping(boolean looping) {
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setFrameResort(FrameResortParam resort) {
        if (player != null) {
            player.setFrameResortParam(resort);
        }
    }

    public void setOnEventListener(PlayerCallbacks.EventListener listener) {
        if (player != null) {
            player.setOnEventListener(listener);
        }
    }

    public void setOnErrorListener(PlayerCallbacks.ErrorListener listener) {
        if (player != null) {
            player.setOnErrorListener(listener);
        }
    }

    public void setMute(boolean mute) {
        if (player != null) {
            player.setMute(mute);
        }
    }

    public void setOption(boolean enable, int value) {
        if (player != null) {
            player.setOption(enable, value);
        }
    }

    public void setOnSeekListener(PlayerCallbacks.SeekListener listener) {
        if (player != null) {
            player.setOnSeekListener(listener);
        }
    }

    public void setOnBufferListener(PlayerCallbacks.BufferListener listener) {
        if (player != null) {
            player.setOnBufferListener(listener);
        }
    }

    public void setOnRenderListener(PlayerCallbacks.RenderListener listener) {
        if (player != null) {
            player.setOnRenderListener(listener);
        }
    }

    public void setOnInfoListener(PlayerCallbacks.InfoListener listener) {
        if (player != null) {
            player.setOnInfoListener(listener);
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void setRenderInfo(RenderInfo info) {
        if (player != null) {
            player.setRenderInfo(info);
        }
    }

    public void updateRenderInfo(RenderInfo info) {
        if (player != null) {
            player.updateRenderInfo(info);
        }
    }

    /**
     * Returns false both when there is no player and when the player itself rejects the surface,
     * so a false result does not tell the caller which case occurred.
     */
    public boolean setSurface(Surface surface, int width, int height) {
        return player != null && player.setSurface(surface, width, height);
    }

    public void setPlayerParam(PlayerParam param) {
        if (player != null) {
            player.setPlayerParam(param);
        }
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void setUserAgent(String userAgent) {
        if (player != null) {
            player.setUserAgent(userAgent);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void prepare() {
        if (player != null) {
            player.prepare();
        }
    }

    /**
     * Null means no player, or that the player itself returned null.
     */
    public Object getPlayerInfo() {
        return player != null ? player.getPlayerInfo() : null;
    }

    public boolean isPaused() {
        return player != null && player.isPaused();
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    /**
     * A missing player reports position 0, the same value as a player at the start of the stream.
     */
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public boolean isLive() {
        return player != null && player.isLive();
    }

    /**
     * Duration 0 is also returned when there is no player, so 0 cannot be used on its own to tell
     * a live stream from a missing player; isLive() gives false in that case too.
     */
    public long getDuration() {
        return player != null ? player.getDuration() : 0L;
    }

    /**
     * Width and height both fall back to 0 without a player, which callers can treat as "no video
     * size yet".
     */
    public int getWidth() {
        return player != null ? player.getWidth() : 0;
    }

    public int getHeight() {
        return player != null ? player.getHeight() : 0;
    }

    public int getBufferPercent() {
        return player != null ? player.getBufferPercent() : 0;
    }

    /**
     * Returns null when there is no player; callers must null-check before using the surface.
     */
    public BindingSurface getSurface() {
        return player != null ? player.getSurface() : null;
    }

    /**
     * Like release(), destroy() leaves the field set, so the wrapper's null checks still pass
     * after it.
     */
    public void destroy() {
        if (player != null) {
            player.destroy();
        }
    }

    /**
     * Buffered position falls back to 0L like the other position queries.
     */
    public long getBufferedPosition() {
        return player != null ? player.getBufferedPosition() : 0L;
    }
}
