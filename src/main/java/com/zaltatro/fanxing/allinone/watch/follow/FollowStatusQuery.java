/*
 * Asks the server whether an account is followed by posting its id as JSON through
 * HttpRequestFactory with the IS_FOLLOW_BY_KUGOU_ID config key, then hands the FollowEntity result
 * to the caller's callback.
 */
package com.zaltatro.fanxing.allinone.watch.follow;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowEntity;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowStatusQuery {
    public void requestFollowStatus(long userId, NetworkCallbacks.DataCallback<FollowEntity> callback) {
        JSONObject requestJson = new JSONObject();
        try {
            // The userId argument is sent under the kugouId key. If the put throws, the stack
            // trace is printed and an empty JSON body is still posted.
            requestJson.put("kugouId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestFactory.create()
                .url("https://show.example/show-focus/json/v2/focus/isFollow/v1")
                .post()
                .configKey(getFollowKey())
                .params(requestJson)
                .request(callback);
    }

    private FxConfigKey getFollowKey() {
        return HttpConfigKeys.IS_FOLLOW_BY_KUGOU_ID;
    }
}
