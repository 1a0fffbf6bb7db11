/*
 * Plays a queue of replay URLs through the stream SDK's player and keeps its own clock-based
 * playback position. play resets all state and opens a URL; addUrl either plays at once or appends
 * to pendingUrls, which onCompletion drains one URL at a time before marking the player completed.
 * While playing, the position is basePosition plus the time elapsed since baseTime; it stays
 * frozen while paused or inactive. The SDK listener registered in the constructor forwards stream
 * events to the PlayerCore listeners given through the setters.
 */
package com.zaltatro.fanxing.allinone.common.player;

import android.os.SystemClock;

import com.zaltatro.fanxing.allinone.base.fastream.agent.StreamAgent;
import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.StreamPlayer;
import com.zaltatro.fanxing.allinone.media.player.PlayerCore;
import com.zaltatro.fanxing.allinone.media.player.listener.BufferingStartListener;
import com.zaltatro.fanxing.allinone.media.player.listener.ErrorListener;
import com.zaltatro.fanxing.allinone.media.player.listener.InfoListener;
import com.zaltatro.fanxing.allinone.media.player.listener.RenderStartListener;
import com.zaltatro.fanxing.allinone.media.player.listener.StartSuccessListener;
import com.zaltatro.fanxing.allinone.media.player.listener.VideoSizeChangedListener;

import java.util.LinkedList;

/**
 * The room's MV/replay player. It is a stream of the stream SDK, so the room's player view shows
 * it like the live stream; it plays replay URLs one after another (play, then addUrl queues the
 * next ones) with pause, seek and position, and hands the SDK's events to its PlayerCore
 * listeners.
 */
public class MvPlayer extends StreamPlayer implements PlayerCore {
    /**
     * URLs waiting behind the current one, in play order; stopPlay empties it.
     */
    private final LinkedList<String> pendingUrls = new LinkedList<>();
    private VideoSizeChangedListener videoSizeChangedListener;
    private BufferingStartListener bufferingStartListener;
    private RenderStartListener renderStartListener;
    private ErrorListener errorListener;
    private StartSuccessListener startSuccessListener;
    private InfoListener infoListener;
    private String currentUrl;
    /**
     * When false, onPrepared marks the player paused, so the position clock does not run until
     * start or resume.
     */
    private boolean autoStart = true;
    /**
     * Set by play and cleared by stopPlay or an SDK error; addUrl reads it to choose between
     * playing now and queueing.
     */
    private boolean active;
    private boolean paused;
    private boolean completed;
    /** Position at the last start, pause or seek, and the clock time it was taken at. */
    private long basePosition;
    private long baseTime;

    private final StreamAgent.StreamManager.Listener streamListener = new StreamAgent.StreamManager.Listener() {
        @Override
        public void onPrepared(long roomId, int playerId, int what, int extra) {
            // With auto start off, the prepared stream counts as paused, so start() or resume() is
            // needed before the position advances.
            if (!autoStart) {
                paused = true;
            }
            if (renderStartListener != null) {
                renderStartListener.onRenderStart(MvPlayer.this, what, extra);
            }
        }

        @Override
        public void onFirstFrame(long roomId, int playerId, int streamType) {
            // Restarting the clock at the first frame keeps the time spent opening the URL out of
            // the position.
            baseTime = SystemClock.elapsedRealtime();
            if (errorListener != null) {
                errorListener.onError(streamType);
            }
        }

        @Override
        public void onRenderFinish(long roomId, int playerId) {
            if (startSuccessListener != null) {
                startSuccessListener.onStartSuccess(MvPlayer.this);
            }
        }

        @Override
        public void onInfo(long roomId, int playerId, int what, int extra, Object data) {
            if (infoListener != null) {
                infoListener.onInfo(MvPlayer.this, what, extra, data);
            }
        }

        @Override
        public void onError(long roomId, int playerId, int layout, int what, int extra) {
            // An error ends playback, so the next addUrl plays its URL at once instead of queueing
            // it.
            active = false;
            if (videoSizeChangedListener != null) {
                videoSizeChangedListener.onVideoSizeChanged(MvPlayer.this, what, extra);
            }
        }

        @Override
        public void onCompletion(long roomId, int playerId) {
            // Queued URLs play in order: after play(a), addUrl(b) and addUrl(c), the end of a
            // plays b, then c, and only the end of c sets completed.
            if (!pendingUrls.isEmpty()) {
                play(pendingUrls.poll());
                return;
            }
            completed = true;
            if (bufferingStartListener != null) {
                bufferingStartListener.onBufferingStart(MvPlayer.this);
            }
        }

        @Override
        public void onReconnecting(long roomId, int playerId, int what, int extra) {
        }

        @Override
        public void onDetectNewLayout(long roomId, int playerId, int oldLayout, int newLayout) {
        }

        @Override
        public void onFreeFlowStatus(long roomId, int playerId, int status) {
        }

        @Override
        public void onPlayerDetached() {
        }
    };

    public MvPlayer() {
        super(0);
        // Registering under this stream's player id routes the SDK's events for it to
        // streamListener.
        StreamAgent.getInstance().getListenerRegistry().register(getPlayerId(), streamListener);
    }

    /** Plays the URL from its start; URLs queued by addUrl follow it. */
    public void play(String url) {
        // Every URL starts at position 0 with the clock taken now; completed is cleared so a later
        // start() does not replay it.
        currentUrl = url;
        active = true;
        paused = false;
        completed = false;
        basePosition = 0L;
        baseTime = SystemClock.elapsedRealtime();
        openUrl(getRoomId(), url, getStreamType());
    }

    /** Queues the URL after the playing one, or plays it when nothing is playing. */
    public void addUrl(String url) {
        if (!active) {
            play(url);
        } else {
            pendingUrls.add(url);
        }
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /** Resumes a paused player; one that played to its end plays its URL again. */
    public void start() {
        // A player that reached its end restarts its last URL from 0; otherwise start only clears
        // the paused state.
        if (completed && currentUrl != null) {
            play(currentUrl);
            return;
        }
        resume();
    }

    public void pause() {
        if (!paused) {
            // The position is read before paused is set, because once paused getCurrentPosition
            // stops adding elapsed time.
            basePosition = getCurrentPosition();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            // Moving baseTime to now leaves the paused interval out: paused at 8000 ms for 3 s,
            // the position resumes from 8000, not 11000.
            baseTime = SystemClock.elapsedRealtime();
            paused = false;
        }
    }

    public void pausePlay() {
        pause();
    }

    @Override
    public void stopPlay() {
        super.stopPlay();
        // active is read before it is cleared, so the info listener fires only when something was
        // playing; stopping twice calls it once.
        boolean wasActive = active;
        active = false;
        paused = false;
        pendingUrls.clear();
        basePosition = 0L;
        if (wasActive && infoListener != null) {
            infoListener.onFirstPacket();
        }
    }

    public void seekTo(int position) {
        // Only the position bookkeeping changes here: from now on getCurrentPosition counts
        // forward from the given position.
        basePosition = position;
        baseTime = SystemClock.elapsedRealtime();
    }

    public long getCurrentPosition() {
        // Example: basePosition 5000 and baseTime 100000 with the clock now at 103000 give 8000
        // ms; inactive or paused returns 5000.
        if (!active || paused) {
            return basePosition;
        }
        return basePosition + SystemClock.elapsedRealtime() - baseTime;
    }

    /** The stream SDK tells no duration of a replay URL; 0 while unknown. */
    public long getDuration() {
        return 0L;
    }

    /** A URL is open (playing or paused) and not stopped. */
    public boolean isActive() {
        return active;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void setVideoSizeChangedListener(VideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public void setBufferingStartListener(BufferingStartListener listener) {
        bufferingStartListener = listener;
    }

    @Override
    public void setRenderStartListener(RenderStartListener listener) {
        renderStartListener = listener;
    }

    @Override
    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setStartSuccessListener(StartSuccessListener listener) {
        startSuccessListener = listener;
    }

    @Override
    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }
}
