/*
 * Adapts a PlayerAdvanced engine, built by LiveModuleFactory in the constructor, to the BasePlayer
 * interface, forwarding nearly every call to the engine method of the same name. Each forwarding
 * method first checks that the engine is non-null, so if the factory returned null, commands do
 * nothing and queries return null, false or zero instead of throwing. Apart from the engine, the
 * class keeps two values of its own: a state code written only by setParam, pause and stop, and a
 * flag recording whether the last attachSurface succeeded.
 */
package com.zaltatro.fanxing.allinone.common.player;

import android.content.Context;
import android.view.Surface;

import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.player.PlayerAdvanced;
import com.zaltatro.fanxing.allinone.module.player.PlayerListeners;

public class PrimaryPlayer extends BasePlayer {
    /**
     * Assigned only in the constructor and never reassigned, so it is null only when the factory
     * returned null, and the per-method null checks are the only guard against that case.
     */
    private PlayerAdvanced player;
    // State code reported by getState(): 1 after setParam, 3 after pause, 6 after stop
    private volatile int state;

    /**
     * Records whether the most recent attachSurface succeeded; detachSurface clears it only when
     * the engine exists.
     */
    private boolean surfaceAttached;

    public PrimaryPlayer(Context context) {
        // Starts at 0 and changes only inside the null-checked branches of setParam, pause and
        // stop, so a player whose engine is null reports 0 forever.
        this.state = 0;
        this.player = LiveModuleFactory.getInstance().createAdvancedPlayer(context);
        // Type code 0 marks this engine; SecondaryPlayer uses 1.
        super.setType(0);
    }

    @Override
    public boolean isPrepared() {
        if (this.player == null) {
            return false;
        }
        return this.player.isPrepared();
    }

    @Override
    public int getState() {
        // Answered from the cached code rather than by asking the engine, so anything the engine
        // does on its own, such as finishing or failing, never changes what this returns.
        return this.state;
    }

    @Override
    public void stop() {
        if (this.player != null) {
            this.player.stop();
            // Code 6 is written only after the engine's stop returns normally, so an exception
            // from the engine leaves the previous code in place.
            this.state = 6;
        }
    }

    @Override
    public void pause() {
        if (this.player != null) {
            this.player.pause();
            // Same order as stop: code 3 is stored only after the engine's pause returns normally.
            this.state = 3;
        }
    }

    /**
     * setMode, setDecodeMode and setSize have no BasePlayer counterpart, so callers need a
     * PrimaryPlayer reference to reach them.
     */
    public void setMode(int mode) {
        if (this.player != null) {
            this.player.setMode(mode);
        }
    }

    public void setDecodeMode(int decode) {
        if (this.player != null) {
            this.player.setDecodeMode(decode);
        }
    }

    public void setSize(int width, int height) {
        if (this.player != null) {
            this.player.setSize(width, height);
        }
    }

    @Override
    public void setDataSource(String dataSource) {
        if (this.player != null) {
            this.player.setDataSource(dataSource);
        }
    }

    @Override
    public void prepare() {
        if (this.player != null) {
            // Does not touch the state code; only setParam, pause and stop write it.
            this.player.prepare();
        }
    }

    public void setSmartBufferParam(SmartBufferParam param) {
        if (this.player != null) {
            this.player.setSmartBufferParam(param);
        }
    }

    @Override
    public void setMuted(boolean mute) {
        if (this.player != null) {
            this.player.setMuted(mute);
        }
    }

    public void setFrameResortParam(FrameResortParam param) {
        if (this.player != null) {
            this.player.setFrameResortParam(param);
        }
    }

    @Override
    public int getVideoWidth() {
        if (this.player != null) {
            return this.player.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (this.player != null) {
            return this.player.getVideoHeight();
        }
        return 0;
    }

    public boolean isBuffering() {
        // The short-circuit && keeps the engine call from running on a null engine and yields
        // false in that case.
        return this.player != null && this.player.isBuffering();
    }

    public void release() {
        if (this.player != null) {
            // Leaves the state code, surfaceAttached and the engine reference unchanged, so later
            // calls on this wrapper still go to the same engine object.
            this.player.release();
        }
    }

    public Object getTag() {
        if (this.player != null) {
            return this.player.getTag();
        }
        return null;
    }

    @Override
    public void setPlayStateListener(PlayerListeners.StartListener listener) {
        if (this.player != null) {
            this.player.setPlayStateListener(listener);
        }
    }

    @Override
    public void setProgressListener(PlayerListeners.StopListener listener) {
        if (this.player != null) {
            this.player.setProgressListener(listener);
        }
    }

    @Override
    public void setErrorListener(PlayerListeners.SizeListener listener) {
        if (this.player != null) {
            this.player.setErrorListener(listener);
        }
    }

    @Override
    public void setCompletionListener(PlayerListeners.BufferListener listener) {
        if (this.player != null) {
            this.player.setCompletionListener(listener);
        }
    }

    @Override
    public void setSeekListener(PlayerListeners.PrepareListener listener) {
        if (this.player != null) {
            this.player.setSeekListener(listener);
        }
    }

    @Override
    public void setInfoListener(PlayerListeners.InfoListener listener) {
        if (this.player != null) {
            this.player.setInfoListener(listener);
        }
    }

    public void setParam(PlayerParam param) {
        if (this.player != null) {
            this.player.setParam(param);
            // The only path to state 1; the code is written after the engine accepts the
            // parameters, and only when the engine exists.
            this.state = 1;
        }
    }

    @Override
    public void detachSurface() {
        if (this.player != null) {
            this.player.detachSurface();
            // Cleared only when the engine exists; with a null engine attachSurface has already
            // kept the flag false, so it cannot be stale.
            this.surfaceAttached = false;
        }
    }

    /**
     * BasePlayer names these parameters sizeType and playType; here they are width and height, and
     * they are passed through in the same order.
     */
    @Override
    public boolean attachSurface(Surface surface, int width, int height) {
        // A null engine yields false without calling anything, and the flag is overwritten on
        // every call, so a failed second attach clears an earlier success: true then false leaves
        // false.
        this.surfaceAttached = this.player != null && this.player.attachSurface(surface, width, height);
        return this.surfaceAttached;
    }

    @Override
    public boolean isSeeking() {
        if (this.player == null) {
            return false;
        }
        return this.player.isSeeking();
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
        return this.player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (this.player == null) {
            return 0L;
        }
        return this.player.getDuration();
    }

    public void setRenderInfo(RenderInfo value) {
        if (this.player != null) {
            this.player.setRenderInfo(value);
        }
    }

    public void clearRenderInfo(RenderInfo value) {
        if (this.player != null) {
            this.player.clearRenderInfo(value);
        }
    }

    public void setSpeed(int speed) {
        if (this.player != null) {
            this.player.setSpeed(speed);
        }
    }

    public void reset() {
        if (this.player != null) {
            // Forwards only, so the cached state and surfaceAttached keep their values; a player
            // paused and then reset still reports 3 from getState.
            this.player.reset();
        }
    }

    @Override
    public void seekTo(int position) {
        if (this.player != null) {
            this.player.seekTo(position);
        }
    }

    public int getBufferSize() {
        if (this.player == null) {
            return 0;
        }
        return this.player.getBufferSize();
    }

    public void clearBuffer() {
        if (this.player != null) {
            this.player.clearBuffer();
        }
    }

    public long getBufferedDuration() {
        if (this.player == null) {
            return 0L;
        }
        return this.player.getBufferedDuration();
    }

    public void setCacheSize(int size) {
        if (this.player != null) {
            this.player.setCacheSize(size);
        }
    }

    /**
     * Null when there is no engine, otherwise whatever the engine reports for the named value.
     */
    public String getStatValue(String valueName) {
        if (this.player == null) {
            return null;
        }
        return this.player.getStatValue(valueName);
    }

    public int[] getVideoSize() {
        if (this.player != null) {
            return this.player.getVideoSize();
        }
        // Null rather than an empty array when there is no engine, so callers must check before
        // indexing.
        return null;
    }

    public int getVideoRotation() {
        if (this.player != null) {
            return this.player.getVideoRotation();
        }
        return 0;
    }

    public void setAutoRestart(boolean value) {
        if (this.player != null) {
            this.player.setAutoRestart(value);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (this.player != null) {
            this.player.setLooping(looping);
        }
    }

    /**
     * Unlike setParam, leaves the state code unchanged.
     */
    public void setExtraParam(PlayerParam param) {
        if (this.player != null) {
            this.player.setExtraParam(param);
        }
    }

    public void flush() {
        if (this.player != null) {
            this.player.flush();
        }
    }

    public boolean isPlaybackRunning() {
        if (this.player == null) {
            return false;
        }
        return this.player.isPlaybackRunning();
    }

    public void setMirror(boolean isMirror) {
        if (this.player != null) {
            this.player.setMirror(isMirror);
        }
    }
}
