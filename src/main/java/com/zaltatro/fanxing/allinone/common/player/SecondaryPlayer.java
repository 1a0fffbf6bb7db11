/*
 * Adapts a PlayerControl engine from LiveModuleFactory to the BasePlayer interface and marks
 * itself with type code 1. Several overrides call a differently named engine method: stop calls
 * start, pause calls stop, prepare calls pause, and getDuration returns the buffered position, so
 * each BasePlayer call must be read against this mapping. Listener setters call the engine's add
 * methods, and every call is guarded against a null engine; the engine is the only state kept.
 */
package com.zaltatro.fanxing.allinone.common.player;

import android.content.Context;
import android.view.Surface;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.player.PlayerControl;
import com.zaltatro.fanxing.allinone.module.player.PlayerListeners;

public class SecondaryPlayer extends BasePlayer {
    /**
     * Assigned once in the constructor; null only if the factory returned null, in which case
     * every command is a no-op and every query returns a default.
     */
    private PlayerControl player;

    public SecondaryPlayer(Context context) {
        this.player = LiveModuleFactory.getInstance().createPlayerControl(context);
        // Type 1 lets code holding a BasePlayer tell this engine apart from PrimaryPlayer's 0.
        super.setType(1);
    }

    @Override
    public boolean isPrepared() {
        if (this.player == null) {
            return false;
        }
        return this.player.isPlaying();
    }

    @Override
    public void stop() {
        if (this.player != null) {
            this.player.start();
        }
    }

    @Override
    public void pause() {
        if (this.player != null) {
            this.player.stop();
        }
    }

    @Override
    public void setDataSource(String dataSource) {
        if (this.player != null) {
            this.player.setUrl(dataSource);
        }
    }

    /**
     * Not part of BasePlayer; callers need a SecondaryPlayer reference to set the backup source.
     */
    public void setBackupUrl(String dataSource) {
        if (this.player != null) {
            this.player.setBackupUrl(dataSource);
        }
    }

    @Override
    public void prepare() {
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public int getVideoWidth() {
        if (this.player == null) {
            return 0;
        }
        return this.player.getWidth();
    }

    @Override
    public int getVideoHeight() {
        if (this.player == null) {
            return 0;
        }
        return this.player.getHeight();
    }

    @Override
    public void setPlayStateListener(PlayerListeners.StartListener listener) {
        if (this.player != null) {
            this.player.addStartListener(listener);
        }
    }

    @Override
    public void setProgressListener(PlayerListeners.StopListener listener) {
        if (this.player != null) {
            this.player.addStopListener(listener);
        }
    }

    @Override
    public void setErrorListener(PlayerListeners.SizeListener listener) {
        if (this.player != null) {
            this.player.addSizeListener(listener);
        }
    }

    @Override
    public void setCompletionListener(PlayerListeners.BufferListener listener) {
        if (this.player != null) {
            this.player.addBufferListener(listener);
        }
    }

    @Override
    public void setSeekListener(PlayerListeners.PrepareListener listener) {
        if (this.player != null) {
            this.player.addPrepareListener(listener);
        }
    }

    @Override
    public void setInfoListener(PlayerListeners.InfoListener listener) {
        if (this.player != null) {
            this.player.addInfoListener(listener);
        }
    }

    public void setParam(PlayerParam param) {
        if (this.player != null) {
            this.player.setParam(param);
        }
    }

    public boolean isBuffering() {
        // The short-circuit && yields false for a null engine without calling it.
        return this.player != null && this.player.isBuffering();
    }

    @Override
    public void detachSurface() {
        if (this.player != null) {
            // Detaching is done by releasing the engine; the engine reference is kept and no
            // attach flag is tracked here.
            this.player.release();
        }
    }

    @Override
    public boolean attachSurface(Surface surface, int sizeType, int playType) {
        if (this.player == null) {
            return false;
        }
        // Unlike PrimaryPlayer, the result is returned without being stored.
        return this.player.attachSurface(surface, sizeType, playType);
    }

    public void reset() {
        if (this.player != null) {
            this.player.reset();
        }
    }

    /**
     * Reads the engine's current position, while the getCurrentPosition override returns the
     * engine's duration, so code that needs the engine's position must call this method.
     */
    public long getPlayPosition() {
        if (this.player == null) {
            return 0L;
        }
        return this.player.getCurrentPosition();
    }

    public void setCdnUrl(String cdnUrl) {
        if (this.player != null) {
            this.player.setCdnUrl(cdnUrl);
        }
    }

    @Override
    public boolean isSeeking() {
        if (this.player == null) {
            return false;
        }
        // Answered from the engine's isReleased.
        return this.player.isReleased();
    }

    @Override
    public BindingSurface getBindingSurface() {
        if (this.player == null) {
            return null;
        }
        return this.player.getBindingSurface();
    }

    @Override
    public long getCurrentPosition() {
        if (this.player == null) {
            return 0L;
        }
        return this.player.getDuration();
    }

    @Override
    public long getDuration() {
        if (this.player == null) {
            return 0L;
        }
        return this.player.getBufferedPosition();
    }

    /**
     * The int argument goes to the engine's setMode, which is why the parameter is named mode; no
     * seek call reaches the engine.
     */
    @Override
    public void seekTo(int mode) {
        if (this.player != null) {
            this.player.setMode(mode);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        if (this.player != null) {
            this.player.setMute(muted);
        }
    }

    /**
     * seekToStart and resume exist only on this subclass, with no BasePlayer counterpart.
     */
    public void seekToStart() {
        if (this.player != null) {
            this.player.seekToStart();
        }
    }

    public void resume() {
        if (this.player != null) {
            this.player.resume();
        }
    }

    /**
     * Completion listeners come in through this separate method, since setCompletionListener
     * registers a BufferListener instead.
     */
    public void addCompletionListener(PlayerListeners.CompletionListener listener) {
        if (this.player != null) {
            this.player.addCompletionListener(listener);
        }
    }
}
