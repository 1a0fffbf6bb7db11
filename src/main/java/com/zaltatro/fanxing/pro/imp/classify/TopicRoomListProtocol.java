/*
 * Builds a GET for one page of a topic's rooms, asks for the data as text and parses it here with
 * Gson into SRoomTopicList before handing it to the DataCallback. A body that fails to parse
 * becomes onFail with code 200001 and the exception's message, so the caller gets exactly one of
 * the two calls. Transport and server failures pass on their own code and message.
 */
package com.zaltatro.fanxing.pro.imp.classify;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltatro.fanxing.livehall.logic.DataCallback;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;

/**
 * Loads a page of a topic's rooms. The page index counts from 0 here; the server counts pages
 * from 1.
 */
public class TopicRoomListProtocol extends BaseProtocol {

    public static final String URL = "http://mo.live.example/mfx/room/topic/list";

    public TopicRoomListProtocol(Context context) {
        super(context);
        // Fixed in the constructor, so each request from this instance goes out as a GET.
        setGetMethod(true);
    }

    public void request(int topicId, String token, int pageIndex, int pageSize, boolean notShowPk,
            final DataCallback<SRoomTopicList> callback) {
        put("topicId", topicId);
        put("token", token);
        // Shifts the index to the server's page count: pageIndex 0 sends page=1, and pageIndex 4
        // sends page=5.
        put("page", pageIndex + 1);
        put("pageSize", pageSize);
        // true sends 1 and false sends 0.
        put("notShowPk", notShowPk ? 1 : 0);
        request(null, URL, new ProtocolCallback<String>(String.class) {
            @Override
            public void onSuccess(String data, long time) {
                SRoomTopicList list;
                try {
                    list = new Gson().fromJson(data, SRoomTopicList.class);
                } catch (RuntimeException e) {
                    // The return stops a parse failure from also reaching onSuccess.
                    callback.onFail(200001, e.getMessage());
                    return;
                }
                callback.onSuccess(list);
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                // The ProtocolError is dropped; only the code and the message reach the caller.
                callback.onFail(code, msg);
            }
        });
    }
}
