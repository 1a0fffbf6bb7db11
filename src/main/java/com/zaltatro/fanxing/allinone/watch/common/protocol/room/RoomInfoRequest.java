/*
 * Requests room details with a GET carrying the room id and the entrance value, and hands the
 * reply to the caller's callback.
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

public class RoomInfoRequest extends HttpRequestClient {

    public RoomInfoRequest(Context context) {
        super(context);
    }

    public void requestRoomInfo(int roomId, int entrance, NetworkCallbacks.ResultCallback netWorkCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            // The entrance argument is sent under the roomType key, so a caller passing entrance 2
            // produces roomType 2 in the request.
            jsonObject.put("roomType", entrance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestGet("", jsonObject, (ResponseCallback) netWorkCallback);
    }

    /**
     * Supplies ROOM_INFO as the default configuration key for this client.
     */
    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.ROOM_INFO;
    }
}
