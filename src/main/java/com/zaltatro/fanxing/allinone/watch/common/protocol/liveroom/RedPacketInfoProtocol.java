package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpClient;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpConfigKeys;
import com.zaltatro.fanxing.allinone.core.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketInfoProtocol extends FxHttpClient {
    public RedPacketInfoProtocol(Context context) {
        super(context);
    }

    public void requestRedPacketInfo(long redId, HttpCallbacks.ResponseHandler responseHandler) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("redId", redId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setRetryEnabled(false);
        requestDirect("http://acshow.example/mfx-redpacket-guideflow/cdn/mo/redpacket/info", jSONObject, responseHandler);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return FxHttpConfigKeys.redPacketInfo;
    }
}
