/*
 * Queries follow status by user id through the HttpRequestClient base. It posts a JSON body with
 * caching switched off and names IS_FOLLOW as the client's default config key.
 */
package com.zaltatro.fanxing.allinone.watch.follow;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowStatusRequest extends HttpRequestClient {

    public FollowStatusRequest(Context context) {
        super(context);
    }

    /**
     * 获取查询关注状态的网络请求
     *
     * @param userId   查询的用户id
     * @param callBack dataCallback
     */
    public void requestFollowStatus(long userId, NetworkCallbacks.DataCallback<FollowEntity> callBack) {
        JSONObject requestJson = new JSONObject();
        try {
            // If this put throws, the trace is printed and the request still goes out with an
            // empty body.
            requestJson.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Caching is switched off right before each post, so a status checked twice is not
        // answered from a stored reply.
        setCacheable(false);
        // An empty path is passed and no config key is given here, so getDefaultConfigKey is the
        // only place that names one.
        super.requestPost("", requestJson, callBack);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.IS_FOLLOW;
    }
}
