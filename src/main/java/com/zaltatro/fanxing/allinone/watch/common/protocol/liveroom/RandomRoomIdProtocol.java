/*
 * Requests a random room id for a room type, sending optional recommendation content and the
 * device's location code when present. The path is relative, and getDefaultConfigKey supplies
 * randomRoom as this client's key. Unlike the sibling protocols, the base class's retry count is
 * left unchanged.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.location.gaode.GaodeLocationManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RandomRoomIdProtocol extends HttpRequestClient {
    public RandomRoomIdProtocol(Context context) {
        super(context);
    }

    public void fetchRandomRoomId(String indexRoomType, int roomType, String content, NetworkCallbacks.JsonCallback responseHandler) {
        JSONObject params = new JSONObject();
        try {
            // A null indexRoomType removes its key, while roomType is always sent.
            params.put("indexRoomType", indexRoomType);
            params.put("roomType", roomType);
            if (!TextUtils.isEmpty(content)) {
                params.put("recommendContent", content);
            }
            // The location code is read at call time from the location manager's singleton, and it
            // is omitted when empty.
            String gaodeCode = GaodeLocationManager.getInstance(AppFacade.getApplication()).getGaodeCode();
            if (!TextUtils.isEmpty(gaodeCode)) {
                params.put("gaodeCode", gaodeCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.request("/room/getRandomRoomId", params, responseHandler);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.randomRoom;
    }
}
