package com.zaltatro.fanxing.livehall.logic.datahelper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;

/**
 * Polls the songs playing in a list's rooms while started: asks at once, then every 30 s, for
 * the rooms the provider names at that moment, and posts the answer to the list's handler
 * (18 with the songs, 19 on failure).
 */
public class SongNameHelper {

    public static final String URL = "http://mo.live.example/mfx/room/songName";
    public static final long INTERVAL = 30000L;

    public interface RoomIdProvider {
        List<Integer> getRoomIds();
    }

    protected final Context context;
    protected final Handler handler;
    protected final RoomIdProvider provider;
    protected final int source;
    /**
     * Bound to the constructing thread's looper; the poll and its requests run there.
     */
    private final Handler timer = new Handler();
    private boolean started;
    private boolean visible = true;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Asks, then schedules the next run 30 s later, whatever the answer.
            requestOnce();
            timer.postDelayed(this, INTERVAL);
        }
    };

    public SongNameHelper(Context context, Handler handler, RoomIdProvider provider, int source) {
        this.context = context;
        this.handler = handler;
        this.provider = provider;
        this.source = source;
    }

    public void start() {
        if (!visible) {
            return;
        }
        stop();
        // started stays true from start to stop, even while the provider names no rooms.
        started = true;
        // Posted without delay, so starting, or the list going idle, asks at once.
        timer.post(poll);
    }

    public void stop() {
        started = false;
        timer.removeCallbacks(poll);
    }

    public void release() {
        stop();
    }

    /** Polling stops while the page is hidden. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            stop();
        }
    }

    public void pause() {
        stop();
    }

    /** The list stopped scrolling: polling goes on. */
    public void onScrollIdle() {
        // A hidden page stays stopped here too, since start checks visibility.
        start();
    }

    /** The list is scrolling: polling pauses. */
    public void onScrolling() {
        stop();
    }

    public boolean isStarted() {
        return started;
    }

    /** One request for the rooms the provider names; none is sent for an empty list. */
    protected void requestOnce() {
        List<Integer> ids = provider != null ? provider.getRoomIds() : null;
        if (ids == null || ids.isEmpty()) {
            return;
        }
        ListRequest request = new ListRequest(context);
        request.put("roomIds", TextUtils.join(",", ids));
        request.put("source", source);
        // A failed request posts 19; an unparsable answer posts 18 with a null obj.
        request.send(null, URL, com.zaltatro.fanxing.pro.imp.SGetSongName.class, handler, 18, 19);
    }
}
