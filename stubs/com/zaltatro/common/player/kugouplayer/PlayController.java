/*
 * Stand-in for the host app's native playback controller. It decodes and draws nothing: started
 * on a URL it reports prepared to its listener and its first frame to the first-frame listener,
 * on its looper (the main one unless set), and counts as playing until paused or stopped.
 */
package com.zaltatro.common.player.kugouplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.zaltatro.common.player.listener.PlayerStateListener;

import javax.microedition.khronos.opengles.GL10;

public class PlayController {
    public interface OnFirstFrameRenderListener {
        void onRendered(PlayController playController);
    }

    private Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean playing;
    private int playMode;
    private int leftVolume = 100;
    private int rightVolume = 100;
    private OnFirstFrameRenderListener firstFrameListener;
    private PlayerStateListener playerListener;

    public void setLooper(Looper looper) {
        handler = new Handler(looper);
    }

    public void setOnFirstFrameRenderListener(OnFirstFrameRenderListener listener) {
        firstFrameListener = listener;
    }

    public void setPlayerListener(PlayerStateListener listener) {
        playerListener = listener;
    }

    public void setDataSource(String url) {
        dataSource = url;
        playing = false;
    }

    public void setDataSource(String url, AudioTypeInfo info) {
        setDataSource(url);
    }

    public String getDataSource() {
        return dataSource;
    }

    public void startPlay() {
        if (dataSource == null || playing) {
            return;
        }
        playing = true;
        handler.post(() -> {
            if (!playing) {
                return;
            }
            try {
                if (playerListener != null) {
                    playerListener.onPrepared();
                }
            } catch (RemoteException e) {
                Log.w("PlayController", e);
            }
            if (firstFrameListener != null) {
                firstFrameListener.onRendered(this);
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stopPlay();
        dataSource = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setVolume(int left, int right) {
        leftVolume = left;
        rightVolume = right;
    }

    public int getVideoWidth() {
        return playing ? 720 : 0;
    }

    public int getVideoHeight() {
        return playing ? 1280 : 0;
    }

    /** GL rendering: the stand-in draws nothing. */
    public void onSurfaceCreated(GL10 gl) {
    }

    public void setViewport(int x, int y, int width, int height) {
    }

    public void drawFrame() {
    }
}
