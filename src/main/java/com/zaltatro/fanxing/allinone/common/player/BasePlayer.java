/*
 * Base player that the concrete engines extend; apart from the type accessors, every method does
 * nothing or returns a neutral default (null, false or zero). Subclasses override only what their
 * engine supports, and callers can drive either engine through this type. The only state is the
 * type code, which subclass constructors set through the protected setType.
 */
package com.zaltatro.fanxing.allinone.common.player;

import android.view.Surface;

import com.zaltatro.fanxing.allinone.module.player.PlayerListeners;

public class BasePlayer {
    /**
     * Defaults to 0; PrimaryPlayer sets 0 and SecondaryPlayer sets 1, so getType tells the two
     * engines apart.
     */
    private int type = 0;

    protected void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setDataSource(String dataSource) {
    }

    public void setPlayStateListener(PlayerListeners.StartListener listener) {
    }

    public void setProgressListener(PlayerListeners.StopListener listener) {
    }

    public void setErrorListener(PlayerListeners.SizeListener listener) {
    }

    public void setCompletionListener(PlayerListeners.BufferListener listener) {
    }

    public void setSeekListener(PlayerListeners.PrepareListener listener) {
    }

    public void setInfoListener(PlayerListeners.InfoListener listener) {
    }

    public BindingSurface getBindingSurface() {
        return null;
    }

    public void detachSurface() {
    }

    /**
     * Returning false signals that no surface was bound, which is what any caller of a plain base
     * instance gets.
     */
    public boolean attachSurface(Surface surface, int sizeType, int playType) {
        return false;
    }

    public void setLooping(boolean looping) {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void prepare() {
    }

    public long getCurrentPosition() {
        return 0L;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public boolean isPrepared() {
        return false;
    }

    public int getState() {
        return 0;
    }

    public void setMuted(boolean muted) {
    }

    public void seekTo(int position) {
    }

    public boolean isSeeking() {
        return false;
    }

    public long getDuration() {
        return 0L;
    }
}
