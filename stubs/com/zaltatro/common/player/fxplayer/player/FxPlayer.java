/*
 * Stand-in for the host app's native player (FxPlayer; FxLivePlayer and the FxMvPlayers extend
 * it). It decodes nothing and draws nothing: it "plays" the path it is given, reporting
 * prepared (event 4), started (event 5) and its first frame (info 1) on the main thread, and a
 * fixed video size.
 */
package com.zaltatro.common.player.fxplayer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

public class FxPlayer {
    public interface OnFxPlayerListener {
        void onEvent(FxPlayer player, int what, int extra);
    }

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_INITIALIZED = 1;
    public static final int STATUS_PREPARING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_PLAYING = 5;
    public static final int STATUS_STOPPED = 4;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected String path;
    private OnFxPlayerListener fxPlayerListener;
    private int status = STATUS_IDLE;
    private long startedAt;
    private long positionMs;
    private boolean mute;

    public void setFxPlayerListener(OnFxPlayerListener listener) {
        fxPlayerListener = listener;
    }

    protected void setPath(String path) {
        this.path = path;
        status = STATUS_INITIALIZED;
    }

    public void startPlay() {
        if (path == null || status == STATUS_PLAYING) {
            return;
        }
        status = STATUS_PREPARING;
        handler.post(() -> {
            if (status != STATUS_PREPARING) {
                return;
            }
            onEvent(4, 0);
            status = STATUS_PLAYING;
            startedAt = SystemClock.elapsedRealtime();
            onEvent(5, 0);
            onInfo(1, 0);
        });
    }

    public void pause() {
        if (status == STATUS_PLAYING) {
            positionMs = getPlayPositionMs();
            status = STATUS_PAUSED;
        }
    }

    public void stopPlay() {
        handler.removeCallbacksAndMessages(null);
        positionMs = 0;
        status = path == null ? STATUS_IDLE : STATUS_STOPPED;
    }

    public void release() {
        stopPlay();
        path = null;
        status = STATUS_IDLE;
    }

    public void seek(int ms) {
        positionMs = ms;
        startedAt = SystemClock.elapsedRealtime();
    }

    public int getPlayStatus() {
        return status;
    }

    public int getPlayPositionMs() {
        return (int) (status == STATUS_PLAYING ? positionMs + SystemClock.elapsedRealtime() - startedAt : positionMs);
    }

    public int getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return status == STATUS_PLAYING ? 720 : 0;
    }

    public int getVideoHeight() {
        return status == STATUS_PLAYING ? 1280 : 0;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    /** The stand-in draws nothing; a surface is accepted. */
    public boolean initNewRender(Surface surface, int width, int height) {
        return surface != null;
    }

    public void surfaceChange(Surface surface, int width, int height) {
    }

    public void releaseNewRender() {
    }

    public void setDrawMode(int mode) {
    }

    public void addPreLoadSource(String path) {
    }

    protected void onEvent(int what, int extra) {
        if (fxPlayerListener != null) {
            fxPlayerListener.onEvent(this, what, extra);
        }
    }

    protected void onInfo(int what, int extra) {
    }
}
