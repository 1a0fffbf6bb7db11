/*
 * Fetches enter-room info for one room with a GET that sends the room id and room type. It names
 * ENTER_ROOM_INFO as its default config key and reports a priority of 4 to the base client, while
 * the fetch passes a fixed URL string to requestGet.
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

public class EnterRoomInfoProtocol extends HttpRequestClient {
    public EnterRoomInfoProtocol(Context context) {
        super(context);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.ENTER_ROOM_INFO;
    }

    /**
     * Returns a fixed 4 in place of the base class priority; how that value is used is decided in
     * the base client.
     */
    @Override
    public int getPriority() {
        return 4;
    }

    /**
     * cId is sent under the name "roomType", not "cId". A JSONException is only printed, and the
     * GET still goes out with whatever fields were added.
     */
    public void fetchEnterRoomInfo(int roomId, int cId, ResultCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("roomId", roomId);
            json.put("roomType", cId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.requestGet("http://service.live.example/roomcen/room/cdn/getEnterRoomInfo", json, (ResponseCallback) callback);
    }
}
