/*
 * Asks for the state of one room by POSTing its id and type. ROOM_STATE is named as the default
 * config key, and the fetch passes an empty string as the URL argument to requestPost.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomStateProtocol extends HttpRequestClient {
    public RoomStateProtocol(Context context) {
        super(context);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.ROOM_STATE;
    }

    /**
     * As in the enter-room fetch, cId goes out under the name "roomType". The callback must
     * implement ResponseCallback, or the cast throws ClassCastException.
     */
    public void fetchRoomState(int roomId, int cId, ResultCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("roomId", roomId);
            json.put("roomType", cId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.requestPost("", json, (ResponseCallback) callback);
    }
}
