/*
 * Fetches a room's live notice over HTTP. loadLiveNotice puts the room id into a JSON parameter
 * object and passes it, with the notice endpoint, to the inherited requestGet; the caller's
 * callback gets the result. getDefaultConfigKey returns the notice config key.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.request;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于获取直播间公告的网络请求
 */
public class LiveNoticeRequest extends HttpRequestClient {
    public LiveNoticeRequest(Context context) {
        super(context);
    }

    public void loadLiveNotice(int roomId, HttpCallbacks.BaseCallback callback) {
        JSONObject params = new JSONObject();
        try {
            // Errors while building the parameters are printed and swallowed, so the request goes
            // ahead without roomId.
            params.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/voicechat/service/liveNotice";
        super.requestGet(url, params, callback);
    }


    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.VOICE_CHAT_LIVE_NOTICE;
    }
}
