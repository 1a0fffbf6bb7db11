/*
 * Tells the server a room was entered by posting the room id, a target id and a fixed entrance
 * value of 1. The reply goes to the caller's callback.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.room;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterRoomNotifyRequest extends HttpRequestClient {

    public EnterRoomNotifyRequest(Context context) {
        super(context);
    }

    public void notifyEnterRoom(long roomId, long targetId, NetworkCallbacks.ResultCallback netWorkCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("entrance", 1);
            jsonObject.put("roomId", roomId);
            jsonObject.put("", targetId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Caching is switched off on this client right before the post is made, and the flag stays
        // off for later calls on the same instance.
        setCacheable(false);
        String url = "http://notify.live-host.example/mlive-audiencebuying/mlive/room/enter_room_notify";
        requestPost(url, jsonObject, (ResponseCallback) netWorkCallback);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.ENTER_ROOM_NOTIFY;
    }
}
