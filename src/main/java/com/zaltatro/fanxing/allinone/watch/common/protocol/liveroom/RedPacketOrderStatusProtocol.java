/*
 * Asks for the status of a red packet order identified by a business id, using a POST whose body
 * is {"businessId": id}. RED_PACKET_ORDER_STATUS is its default config key, and the fetch posts to
 * a fixed URL.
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

public class RedPacketOrderStatusProtocol extends HttpRequestClient {

    public RedPacketOrderStatusProtocol(Context context) {
        super(context);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.RED_PACKET_ORDER_STATUS;
    }

    /**
     * A null businessId drops the key from the body, because put with a null value removes the
     * mapping; the POST is still sent.
     */
    public void fetchRedPacketOrderStatus(String businessId, ResultCallback resultCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("businessId", businessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Caching is switched off here on each call, not in the constructor as in several sibling
        // protocols. It is set before requestPost, so this request already runs with caching off.
        setCacheable(false);
        requestPost("http://show.live.example/mfx-redpacket-guideflow/h5/redpacket/getOrderStatus", json, (ResponseCallback) resultCallback);
    }
}
