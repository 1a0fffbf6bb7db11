/*
 * Adapts the PlayerAdvanced interface onto a LivePlayerManager created in the constructor,
 * forwarding each call behind a null check. Setup runs through setDataSource or setParam, which
 * both call prepare on the manager, then through prepare(), which calls start. setExtraParam later
 * updates parameters without preparing again. Seek, size, cache, looping and auto-restart calls
 * are accepted and ignored, and every listener setter forwards to the manager's setCallback.
 */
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

public class SmartPlayerWrapper implements PlayerAdvanced {
    private LivePlayerManager player;

    public SmartPlayerWrapper(Context context) {
        this.player = new LivePlayerManager(context);
    }

    @Override
    public void setPlayStateListener(PlayerListeners.StartListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void setProgressListener(PlayerListeners.StopListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void setErrorListener(PlayerListeners.SizeListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void setCompletionListener(PlayerListeners.BufferListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void setSeekListener(PlayerListeners.PrepareListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void setInfoListener(PlayerListeners.InfoListener listener) {
        if (this.player != null) {
            this.player.setCallback(listener);
        }
    }

    @Override
    public void setDataSource(String url) {
        // A bare URL is played with the default parameters.
        if (this.player != null) {
            PlayerParam param = new PlayerParam();
            param.path = url;
            // prepare is called here at once, before any start that prepare() later triggers.
            this.player.prepare(param);
        }
    }

    @Override
    public void setParam(PlayerParam param) {
        if (this.player != null) {
            // Same path as setDataSource, but with a caller-built param instead of one holding
            // only the path.
            this.player.prepare(param);
        }
    }

    @Override
    public void setExtraParam(PlayerParam param) {
        if (this.player != null) {
            // Unlike setParam, this goes to updatePlayerParam and does not call prepare.
            this.player.updatePlayerParam(param);
        }
    }

    @Override
    public void prepare() {
        if (this.player != null) {
            // This interface's prepare() starts the manager; isPrepared below reads isStarted,
            // matching this mapping.
            this.player.start();
        }
    }

    @Override
    public void pause() {
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public void stop() {
        if (this.player != null) {
            this.player.stop();
        }
    }

    @Override
    public void reset() {
        if (this.player != null) {
            this.player.reset();
        }
    }

    @Override
    public void release() {
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    public void seekTo(int positionMs) {
        // A live stream cannot seek.
    }

    @Override
    public void flush() {
        if (this.player != null) {
            // flush and clearBuffer both call the manager's flush, so the two behave the same.
            this.player.flush();
        }
    }

    @Override
    public void clearBuffer() {
        if (this.player != null) {
            this.player.flush();
        }
    }

    @Override
    public boolean isPrepared() {
        return this.player != null && this.player.isStarted();
    }

    @Override
    public boolean isBuffering() {
        return this.player != null && this.player.isBuffering();
    }

    @Override
    public boolean isSeeking() {
        return this.player != null && this.player.isSeekable();
    }

    @Override
    public boolean isPlaybackRunning() {
        // True whenever a player exists and isPaused is false; this reads only isPaused.
        return this.player != null && !this.player.isPaused();
    }

    @Override
    public void setMode(int mode) {
        if (this.player != null) {
            // The mode is passed unchanged to setState.
            this.player.setState(mode);
        }
    }

    @Override
    public void setDecodeMode(int mode) {
        if (this.player != null) {
            // The decode mode goes to setPlaceholder, and setMirror's flag goes to
            // setPlaceholderFlag.
            this.player.setPlaceholder(mode);
        }
    }

    @Override
    public void setSize(int width, int height) {
        // The live player draws at the size of its surface.
    }

    @Override
    public void setSpeed(int speed) {
        if (this.player != null) {
            // The int speed is handed to setPlaybackRate with no conversion.
            this.player.setPlaybackRate(speed);
        }
    }

    @Override
    public void setCacheSize(int size) {
        // The live player sizes its cache from the smart-buffer parameters.
    }

    @Override
    public void setMuted(boolean muted) {
        if (this.player != null) {
            this.player.setMute(muted);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        // A live stream does not loop.
    }

    @Override
    public void setAutoRestart(boolean autoRestart) {
        // The live player restarts a stream through its own retry settings.
    }

    @Override
    public void setMirror(boolean mirror) {
        if (this.player != null) {
            this.player.setPlaceholderFlag(mirror);
        }
    }

    @Override
    public void setSmartBufferParam(SmartBufferParam param) {
        if (this.player != null) {
            this.player.setSmartBuffer(param);
        }
    }

    @Override
    public void setFrameResortParam(FrameResortParam param) {
        if (this.player != null) {
            // Frame-resort params and render info, handled below, both go to a setRenderInfo
            // method on the manager, chosen by argument type.
            this.player.setRenderInfo(param);
        }
    }

    @Override
    public boolean attachSurface(Surface surface, int width, int height) {
        return this.player != null && this.player.setSurface(surface, width, height);
    }

    @Override
    public void detachSurface() {
        if (this.player != null) {
            // Detaching the surface is done by releasing the manager's render through
            // releaseRender.
            this.player.releaseRender();
        }
    }

    @Override
    public BindingSurface getBindingSurface() {
        return this.player != null ? this.player.getBindingSurface() : null;
    }

    @Override
    public void setRenderInfo(RenderInfo renderInfo) {
        if (this.player != null) {
            this.player.setRenderInfo(renderInfo);
        }
    }

    @Override
    public void clearRenderInfo(RenderInfo renderInfo) {
        if (this.player != null) {
            // Clearing is forwarded as updateRenderInfo with the given info.
            this.player.updateRenderInfo(renderInfo);
        }
    }

    @Override
    public Object getTag() {
        // The tag is the manager's play data, or null without a player.
        return this.player != null ? this.player.getPlayData() : null;
    }

    @Override
    public long getCurrentPosition() {
        return this.player != null ? this.player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // A live stream has no duration.
        return 0;
    }

    @Override
    public long getBufferedDuration() {
        // The live player reports no buffered duration.
        return 0;
    }

    @Override
    public int getBufferSize() {
        // The live player reports no buffer size.
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return this.player != null ? this.player.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return this.player != null ? this.player.getVideoHeight() : 0;
    }

    @Override
    public int[] getVideoSize() {
        // Builds a new two-element array on each call, width first and height second; for example,
        // a 1280 by 720 video gives {1280, 720}. Without a player it returns null, while the
        // single getters return 0.
        return this.player != null ? new int[]{this.player.getVideoWidth(), this.player.getVideoHeight()} : null;
    }

    @Override
    public int getVideoRotation() {
        // The live player reports no rotation.
        return 0;
    }

    @Override
    public String getStatValue(String name) {
        // Statistic values are looked up by name through getPlayerInfo, or null without a player.
        return this.player != null ? this.player.getPlayerInfo(name) : null;
    }
}
