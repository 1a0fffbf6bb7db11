package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxHttpClient;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpUrlManager;
import com.zaltatro.fanxing.allinone.core.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelKindProtocol extends FxHttpClient {
    public ChannelKindProtocol(Context context) {
        super(context);
        setRetryEnabled(false);
    }

    public void requestChannelKind(String kind, HttpCallbacks.ResponseHandler responseHandler) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("kind", kind);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.requestByPath(HttpUrlManager.getInstance().getUrl(FxHttpConfigKeys.recommendRoomInfo), jSONObject, responseHandler);
    }
}
