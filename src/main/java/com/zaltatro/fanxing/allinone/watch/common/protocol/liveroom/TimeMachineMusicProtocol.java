package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppEnv;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpClient;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpConfigKeys;
import com.zaltatro.fanxing.allinone.core.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeMachineMusicProtocol extends FxHttpClient {
    public TimeMachineMusicProtocol(Context context) {
        super(context);
        setRetryEnabled(false);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return FxHttpConfigKeys.currentVideo;
    }

    public void requestCurrentMusic(Context context, long kugouRoomId, long kugouKugouId, String playuuid, String songName, String songHash, int listId, String nextFetchId, int playLen, HttpCallbacks.ResponseHandler responseHandler) {
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(playuuid)) {
                jSONObject.put("playuuid", playuuid);
            }
            if (!TextUtils.isEmpty(songHash)) {
                jSONObject.put("songHash", songHash);
            }
            if (!TextUtils.isEmpty(nextFetchId)) {
                jSONObject.put("nextFetchId", nextFetchId);
            }
            if (playLen > 0) {
                jSONObject.put("playLen", playLen);
            }
            jSONObject.put("", listId);
            jSONObject.put("roomId", kugouRoomId);
            jSONObject.put("starId", kugouKugouId);
            jSONObject.put("songName", songName);
            jSONObject.put("from", AppEnv.getServerEnvironment());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestDirect("https://fx1.service.example/fx/timemachine/web/video/music/view/current.json", jSONObject, responseHandler);
    }
}
