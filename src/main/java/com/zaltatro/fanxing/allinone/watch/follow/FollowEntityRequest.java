/*
 * Looks up follow information for one user. requestFollowEntity wraps the user id in a JSON body
 * and sends it as an uncached POST. The inherited client picks the endpoint from the config key
 * that getDefaultConfigKey returns and passes the resulting FollowEntity to the callback.
 */
package com.zaltatro.fanxing.allinone.watch.follow;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowEntityRequest extends HttpRequestClient {

    public FollowEntityRequest(Context context) {
        super(context);
    }

    public void requestFollowEntity(long takeUserId, HttpCallbacks.ObjectCallback<FollowEntity> callback) {
        // A JSONException from put is only printed, so the POST is still sent with whatever params
        // holds.
        JSONObject params = new JSONObject();
        try {
            params.put("userId", takeUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setCacheable(false);
        // The empty path leaves the URL to the base client, which resolves it from
        // getDefaultConfigKey.
        super.requestPost("", params, callback);
    }


    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.FOLLOW_INFO;
    }

}
