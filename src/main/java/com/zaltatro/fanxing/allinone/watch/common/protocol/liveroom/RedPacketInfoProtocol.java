/*
 * Looks up one red packet by id at a fixed absolute URL, with redPacketInfo as the default config
 * key. The retry count is set to 0 on every call instead of in the constructor.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketInfoProtocol extends HttpRequestClient {
    public RedPacketInfoProtocol(Context context) {
        super(context);
    }

    public void requestRedPacketInfo(long redId, HttpCallbacks.BaseCallback responseHandler) {
        JSONObject params = new JSONObject();
        try {
            // A long id cannot trigger JSONException here, so params always carries redId.
            params.put("redId", redId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set just before this request, so it applies even if the instance was used otherwise
        // before.
        setRetryCount(0);
        request("http://acshow.example/mfx-redpacket-guideflow/cdn/mo/redpacket/info", params, responseHandler);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.redPacketInfo;
    }
}
