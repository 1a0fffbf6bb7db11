package com.zaltatro.fanxing.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zaltatro.common.media.StreamInfoEntity;
import com.zaltatro.common.player.kugouplayer.PlayController;
import com.zaltatro.common.player.listener.PlayerStateListener;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

/**
 * The live player the room screens drive: a play controller that opens a stream URL and draws
 * through the surface renderer. The native engine is outside this module, so the player is a plain
 * stand-in: a URL with a host "plays" (prepared, then first frame); one without a host fails to
 * open (error 5), which lets the callers' retry paths run.
 */
public class LivePlayer extends PlayController {
    /** Error the player reports when a source cannot be opened. */
    public static final int ERROR_OPEN_FAILED = 5;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerStateListener stateListener;
    private int timeout;
    private int displayWidth;
    private int displayHeight;
    private int windowMode;
    private int state;

    public void init() {
        state = 0;
    }

    @Override
    public void setPlayerListener(PlayerStateListener listener) {
        super.setPlayerListener(listener);
        // Kept here as well, so the posted open error can reach the listener.
        this.stateListener = listener;
    }

    public void setPlayerStateListener(PlayerStateListener listener) {
        setPlayerListener(listener);
    }

    /** Sets the source; with autoStart the player opens it at once. */
    public void setDataSource(String url, boolean autoStart) {
        // Stopping first clears any queued error of the previous source before the new one is set.
        stopPlay();
        setDataSource(url);
        if (autoStart) {
            startPlay();
        }
    }

    public void startPlay(String url, boolean autoStart) {
        setDataSource(url, autoStart);
    }

    /**
     * Like init, this only resets state to 0.
     */
    public void prepare() {
        state = 0;
    }

    @Override
    public void startPlay() {
        final String url = getDataSource();
        if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(Uri.parse(url).getHost())) {
            AppLog.info("LivePlayer", "cannot open " + url);
            // The error is posted to the main thread instead of being reported inside startPlay,
            // so the listener never runs while its caller is still starting play.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The error is dropped if the source changed before this ran, so an old URL's
                    // failure is never reported against a newer one.
                    if (stateListener != null && url.equals(getDataSource())) {
                        try {
                            stateListener.onError(ERROR_OPEN_FAILED, 0);
                        } catch (RemoteException e) {
                            AppLog.error("LivePlayer", e.toString());
                        }
                    }
                }
            });
            return;
        }
        super.startPlay();
    }

    @Override
    public void stopPlay() {
        super.stopPlay();
        // This drops a pending open error, so a stop followed by a new source does not report the
        // old failure.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void setVolume(int volume) {
        // Sets the same level on both channels.
        setVolume(volume, volume);
    }

    public void setTimeout(int seconds) {
        this.timeout = seconds;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setDisplaySize(int width, int height) {
        this.displayWidth = width;
        this.displayHeight = height;
    }

    public void setWindowMode(int mode) {
        this.windowMode = mode;
    }

    public int getWindowMode() {
        return windowMode;
    }

    public void updateState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /** Told the stream information of the source being played. */
    public void onStreamInfo(StreamInfoEntity streamInfoEntity) {
    }
}
