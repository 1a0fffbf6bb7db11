/*
 * Requests ranking statistics with a GET whose only parameter is the app id from AppFacade. The
 * class names RANK_STATISTIC_INFO as its default config key, while the fetch passes a fixed URL to
 * requestGet and casts the result callback to ResponseCallback.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RankStatisticProtocol extends HttpRequestClient {

    public RankStatisticProtocol(Context context) {
        super(context);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.RANK_STATISTIC_INFO;
    }

    /**
     * The callback must also implement ResponseCallback, or the cast throws ClassCastException
     * before any request is made. A JSONException from put is printed, and the GET is sent anyway.
     */
    public void fetchRankStatistic(ResultCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", AppFacade.getAppId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.requestGet("http://service.live.example/singer/http/service/rankStatisticInfo", json, (ResponseCallback) callback);
    }
}
