/*
 * Fetches the voice room background over HTTP. loadBackground wraps the room id in a JSON
 * parameter object and issues a GET through the inherited requestGet, and the caller's callback
 * receives the outcome. getDefaultConfigKey supplies the background config key the base client
 * asks for.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.request;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于获取直播间背景图的网络请求
 */
public class BackgroundRequest extends HttpRequestClient {
    public BackgroundRequest(Context context) {
        super(context);
    }

    public void loadBackground(int roomId, HttpCallbacks.BaseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            // If building the parameter fails, the exception is only printed, so the GET is still
            // sent without the roomId field.
            params.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/voicechat/service/background";
        super.requestGet(url, params, callback);
    }


    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.VOICE_CHAT_BACKGROUND;
    }
}
