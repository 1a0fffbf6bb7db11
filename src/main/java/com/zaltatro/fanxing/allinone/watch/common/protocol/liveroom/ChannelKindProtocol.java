/*
 * Posts a channel kind to the URL configured under recommendRoomInfo, with the retry count set to
 * 0 once at construction, before any request.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelKindProtocol extends HttpRequestClient {
    public ChannelKindProtocol(Context context) {
        super(context);
        setRetryCount(0);
    }

    public void requestChannelKind(String kind, HttpCallbacks.BaseCallback responseHandler) {
        JSONObject params = new JSONObject();
        try {
            // On Android's JSONObject, putting a null value removes the key, so a null kind sends
            // an empty params object. A JSONException is only printed, and the request still goes
            // out.
            params.put("kind", kind);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.request(ConfigManager.getInstance().getUrl(HttpConfigKeys.recommendRoomInfo), params, responseHandler);
    }
}
