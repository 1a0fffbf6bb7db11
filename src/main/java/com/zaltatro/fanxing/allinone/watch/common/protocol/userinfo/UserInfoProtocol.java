/*
 * Fetches a user's profile with a GET, identified either by kugouId or by userId. The three
 * overloads funnel into the four-argument fetchUserInfo, each filling in defaults: the shortest
 * turns caching off, and the two-argument flag form sets isUserId to false. USER_INFO is the
 * default config key, and the constructor passes two extra flags to the base client.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.userinfo;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoProtocol extends HttpRequestClient {
    public UserInfoProtocol(Context context) {
        super(context, true, false);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.USER_INFO;
    }

    /**
     * Takes a kugouId and sends it as "kugouId", with caching off.
     */
    public void fetchUserInfo(long kugouId, ResultCallback callback) {
        fetchUserInfo(false, kugouId, callback);
    }

    /**
     * Always sends the id as "kugouId" and passes the cache flag on to requestGet unchanged.
     */
    public void fetchUserInfo(boolean cache, long kugouId, ResultCallback resultCallback) {
        fetchUserInfo(false, cache, kugouId, resultCallback);
    }

    /**
     * isUserId picks the key: true sends {"userId": id} and false sends {"kugouId": id}, so only
     * one of the two is ever present. putOpt with a boxed long never skips the value.
     */
    public void fetchUserInfo(boolean isUserId, boolean cache, long id, ResultCallback resultCallback) {
        JSONObject json = new JSONObject();
        try {
            if (isUserId) {
                json.putOpt("userId", id);
            } else {
                json.putOpt("kugouId", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cache flag is forwarded per request, unlike the protocols that set caching on the
        // whole instance.
        super.requestGet(cache, "", json, (ResponseCallback) resultCallback);
    }
}
