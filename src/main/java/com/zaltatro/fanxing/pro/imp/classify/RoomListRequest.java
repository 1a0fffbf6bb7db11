/*
 * Sends a GET for the topic list of one union, with its rooms. It passes the caller's ListCallback
 * straight to BaseProtocol.request, so parsing and delivery are left to that callback.
 */
package com.zaltatro.fanxing.pro.imp.classify;

import android.content.Context;

import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.net.ListCallback;

/**
 * Loads the topics of a topic union, each with its rooms (pages count from 1).
 */
public class RoomListRequest extends BaseProtocol {

    public static final String URL = "http://mo.live.example/mfx/room/union/topicList";

    public RoomListRequest(Context context) {
        super(context);
        setGetMethod(true);
    }

    public <T> void request(int unionId, String session, int page, int pageSize, boolean notShowPk,
            ListCallback<T> callback) {
        put("unionId", unionId);
        put("token", session);
        // Sent as given, with no +1 as in the topic and PC list requests, so callers pass 1 for
        // the first page.
        put("page", page);
        put("pageSize", pageSize);
        // true sends 1 and false sends 0.
        put("notShowPk", notShowPk ? 1 : 0);
        request(null, URL, callback);
    }
}
