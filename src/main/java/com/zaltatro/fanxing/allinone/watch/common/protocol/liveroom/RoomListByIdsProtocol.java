/*
 * Requests details for several rooms at once, with the ids already joined into one string by the
 * caller and sent as "roomIds". Caching is disabled in the constructor, ROOM_LIST_BY_IDS is the
 * default config key, and the fetch goes through the base request method with a fixed URL.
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

/**
 * 房间详情信息接口
 *
 */
public class RoomListByIdsProtocol extends HttpRequestClient {
    public RoomListByIdsProtocol(Context context) {
        super(context);
        setCacheable(false);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.ROOM_LIST_BY_IDS;
    }

    public void fetchRoomListByIds(String ids, ResultCallback resultCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("roomIds", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses request rather than requestGet or requestPost, so the HTTP method is not fixed
        // here. ids is passed through unchanged, with no check for null or empty.
        request("http://home.live.example/mlive-home/room/listbyids", json, (ResponseCallback) resultCallback);
    }
}
