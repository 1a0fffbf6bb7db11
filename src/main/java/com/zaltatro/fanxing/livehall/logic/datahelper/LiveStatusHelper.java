/*
 * While started, the poll runnable calls refresh() and then reposts itself every INTERVAL. stop(),
 * pause() and release() all remove the pending poll. setVisible(false) stops polling and makes
 * start() do nothing until the page is visible again. refresh() asks the provider for room ids and
 * sends one request with the list's type and isFromOut flag. It posts the parsed states to the
 * list's handler as message 29.
 */
package com.zaltatro.fanxing.livehall.logic.datahelper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zaltatro.fanxing.livehall.bean.PKStateEntity;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Polls the PK state of the rooms near the visible part of a list while started: asks at once,
 * then every 30 s, and posts the states to the list's handler as message 29.
 */
public class LiveStatusHelper {

    public static final String URL = "http://mo.live.example/mfx/room/pkState";
    /**
     * Milliseconds between polls.
     */
    public static final long INTERVAL = 30000L;

    public interface PositionProvider {
        List<Integer> getVisibleRoomIds();
    }

    private final Context context;
    private final Handler handler;
    private final boolean isFromOut;
    private final int type;
    private final PositionProvider provider;
    /**
     * Created with no Looper argument, so it binds to the looper of the thread that builds this
     * object, and polls run on that thread.
     */
    private final Handler timer = new Handler();
    /**
     * True at the start, so start() works before any setVisible call.
     */
    private boolean visible = true;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            refresh();
            // Reposted after refresh() returns, which is before the answer arrives, so each poll
            // is 30 s after the previous one was sent.
            timer.postDelayed(this, INTERVAL);
        }
    };

    public LiveStatusHelper(Context context, Handler handler, boolean isFromOut, int type, int unused,
            PositionProvider provider) {
        this.context = context;
        this.handler = handler;
        this.isFromOut = isFromOut;
        this.type = type;
        this.provider = provider;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Becoming visible again does not restart polling; start() has to be called.
        if (!visible) {
            stop();
        }
    }

    public void start() {
        if (!visible) {
            return;
        }
        // Removing any pending poll first keeps repeated start() calls from queuing two runnables,
        // which would double the requests.
        stop();
        timer.post(poll);
    }

    public void stop() {
        timer.removeCallbacks(poll);
    }

    public void pause() {
        stop();
    }

    public void release() {
        stop();
    }

    /** One request for the rooms the provider names; none is sent for an empty list. */
    public void refresh() {
        // A null provider is treated the same as an empty id list.
        List<Integer> ids = provider != null ? provider.getVisibleRoomIds() : null;
        if (ids == null || ids.isEmpty()) {
            return;
        }
        ListRequest request = new ListRequest(context);
        // Ids are sent comma-joined, so 101 and 102 become "101,102".
        request.put("roomIds", TextUtils.join(",", ids));
        request.put("type", type);
        request.put("isFromOut", isFromOut ? 1 : 0);
        // The getType override hands this list type to ProtocolCallback, because the generic type
        // argument is erased at runtime.
        final Type listType = new TypeToken<List<PKStateEntity>>() { }.getType();
        request.request(null, URL, new ProtocolCallback<List<PKStateEntity>>() {
            @Override
            protected Type getType() {
                return listType;
            }

            @Override
            public void onSuccess(List<PKStateEntity> states, long time) {
                // The parsed list goes out as the message's obj under what 29.
                handler.sendMessage(Message.obtain(handler, 29, states));
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                // the states are asked again at the next poll
            }
        });
    }
}
