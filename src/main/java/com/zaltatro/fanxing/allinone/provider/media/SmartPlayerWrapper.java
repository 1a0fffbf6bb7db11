package com.zaltatro.fanxing.allinone.provider.media;

import android.content.Context;
import android.view.Surface;

import com.zaltatro.fanxing.allinone.common.player.BindingSurface;
import com.zaltatro.fanxing.allinone.common.player.FrameResortParam;
import com.zaltatro.fanxing.allinone.common.player.PlayerParam;
import com.zaltatro.fanxing.allinone.common.player.RenderInfo;
import com.zaltatro.fanxing.allinone.common.player.SmartBufferParam;
import com.zaltatro.fanxing.allinone.module.player.PlayerAdvanced;
import com.zaltatro.fanxing.allinone.module.player.PlayerListeners;

/**
 * PlayerAdvanced backed by LivePlayerManager; each call is guarded against a null player.
 */
public class SmartPlayerWrapper implements PlayerAdvanced {
    /**
     * Assigned once in the constructor and never cleared in this class, so the null checks only
     * matter if the constructor's assignment is ever removed.
     */
    private LivePlayerManager player;

    public SmartPlayerWrapper(Context context) {
        this.player = new LivePlayerManager(context);
    }

    @Override
    public void setSmartBuffer(SmartBufferParam param) {
        if (this.player != null) {
            this.player.setSmartBuffer(param);
        }
    }

    @Override
    public void setBufferingEnabled(boolean enableBuffering) {
        if (this.player != null) {
            this.player.setBufferingEnabled(enableBuffering);
        }
    }

    @Override
    public void setFrameResort(FrameResortParam param) {
        if (this.player != null) {
            this.player.setFrameResort(param);
        }
    }

    @Override
    public int getBufferPosition() {
        // Without a player, numeric getters report 0.
        return this.player != null ? this.player.getBufferPosition() : 0;
    }

    @Override
    public int getDuration() {
        return this.player != null ? this.player.getDuration() : 0;
    }

    @Override
    public boolean isPrepared() {
        // Without a player, state queries report false.
        return this.player != null && this.player.isPrepared();
    }

    @Override
    public boolean isPlaying() {
        return this.player != null && this.player.isPlaying();
    }

    @Override
    public void reset() {
        if (this.player != null) {
            this.player.reset();
        }
    }

    @Override
    public Object getNativePlayer() {
        // Without a player, object getters return null, so callers must handle null.
        return this.player != null ? this.player.getNativePlayer() : null;
    }

    @Override
    public void stop() {
        if (this.player != null) {
            this.player.stop();
        }
    }

    @Override
    public void pause() {
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public void setOnPreparedListener(PlayerListeners.StartListener listener) {
        if (this.player != null) {
            this.player.setOnPreparedListener(listener);
        }
    }

    @Override
    public void setOnErrorListener(PlayerListeners.StopListener listener) {
        if (this.player != null) {
            this.player.setOnErrorListener(listener);
        }
    }

    @Override
    public void setOnInfoListener(PlayerListeners.SizeListener listener) {
        if (this.player != null) {
            this.player.setOnInfoListener(listener);
        }
    }

    @Override
    public void setOnSeekListener(PlayerListeners.BufferListener listener) {
        if (this.player != null) {
            this.player.setOnSeekListener(listener);
        }
    }

    @Override
    public void setOnBufferingListener(PlayerListeners.PrepareListener listener) {
        if (this.player != null) {
            this.player.setOnBufferingListener(listener);
        }
    }

    @Override
    public void setOnVideoSizeListener(PlayerListeners.InfoListener listener) {
        if (this.player != null) {
            this.player.setOnVideoSizeListener(listener);
        }
    }

    @Override
    public void open(PlayerParam param) {
        if (this.player != null) {
            this.player.open(param);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (this.player != null) {
            this.player.setVolume(volume);
        }
    }

    @Override
    public void start() {
        if (this.player != null) {
            this.player.start();
        }
    }

    @Override
    public void setPlaySpeed(int speed) {
        if (this.player != null) {
            this.player.setPlaySpeed(speed);
        }
    }

    @Override
    public void setSize(int width, int height) {
        if (this.player != null) {
            this.player.setSize(width, height);
        }
    }

    @Override
    public void detachSurface() {
        if (this.player != null) {
            this.player.detachSurface();
        }
    }

    @Override
    public boolean isHardwareDecoding() {
        return this.player != null ? this.player.isHardwareDecoding() : false;
    }

    @Override
    public BindingSurface getBindingSurface() {
        return this.player != null ? this.player.getBindingSurface() : null;
    }

    @Override
    public void release() {
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    public boolean attachSurface(Surface surface, int width, int height) {
        return this.player != null && this.player.attachSurface(surface, width, height);
    }

    @Override
    public void setPlayerParam(PlayerParam param) {
        if (this.player != null) {
            this.player.setPlayerParam(param);
        }
    }

    @Override
    public void setDebug(boolean isDebug) {
    }

    @Override
    public long getVideoPts() {
        return this.player != null ? this.player.getVideoPts() : 0;
    }

    @Override
    public void setMute(boolean mute) {
        if (this.player != null) {
            this.player.setMute(mute);
        }
    }

    @Override
    public long getCacheBytes() {
        return this.player != null ? this.player.getCacheBytes() : 0;
    }

    @Override
    public void setRenderInfo(RenderInfo info) {
        if (this.player != null) {
            this.player.setRenderInfo(info);
        }
    }

    @Override
    public void applyRenderInfo(RenderInfo info) {
        if (this.player != null) {
            this.player.applyRenderInfo(info);
        }
    }

    @Override
    public void setRotation(int rotaion) {
        if (this.player != null) {
            this.player.setRotation(rotaion);
        }
    }

    @Override
    public void setScaleMode(int mode) {
        if (this.player != null) {
            this.player.setScaleMode(mode);
        }
    }

    @Override
    public String getProperty(String property) {
        return this.player != null ? this.player.getProperty(property) : null;
    }

    @Override
    public int[] getVideoSize() {
        // Returns null rather than an empty array when there is no player.
        return this.player != null ? this.player.getVideoSize() : null;
    }

    @Override
    public int getRenderCount() {
        return this.player != null ? this.player.getRenderCount() : 0;
    }

    @Override
    public void flush() {
        if (this.player != null) {
            this.player.flush();
        }
    }

    @Override
    public long getNetworkSpeed() {
        return this.player != null ? this.player.getNetworkSpeed() : 0;
    }

    @Override
    public void setLogFile(String name) {
    }

    @Override
    public int getCurrentState() {
        // 0 is returned as the state when there is no player.
        return this.player != null ? this.player.getCurrentState() : 0;
    }

    @Override
    public void setLooping(boolean loop) {
        if (this.player != null) {
            this.player.setLooping(loop);
        }
    }

    @Override
    public void setSeekPosition(int milliSeconds) {
        if (this.player != null) {
            this.player.setSeekPosition(milliSeconds);
        }
    }

    @Override
    public void refresh() {
        if (this.player != null) {
            this.player.refresh();
        }
    }

    @Override
    public boolean isAvailable() {
        return this.player != null ? this.player.isAvailable() : false;
    }
}
