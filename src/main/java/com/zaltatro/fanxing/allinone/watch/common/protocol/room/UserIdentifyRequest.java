/*
 * Posts an identify code together with the current user id to a fixed address and returns the
 * reply through the caller's callback.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.room;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIdentifyRequest extends HttpRequestClient {
    
    public UserIdentifyRequest(Context context) {
        super(context);
    }

    public void requestIdentify(int code, NetworkCallbacks.ResultCallback netWorkCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the code comes from the caller; the user id is read from GlobalUserFacade each
            // time the request is built.
            jsonObject.put("", code);
            jsonObject.put("", GlobalUserFacade.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://identify.live-host.example/liveidentify/identify/userIdentify";
        // The callback is cast to ResponseCallback, so it must implement that type or this line
        // throws ClassCastException.
        super.requestPost(url, jsonObject, (ResponseCallback) netWorkCallback);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.USER_IDENTIFY;
    }
}
