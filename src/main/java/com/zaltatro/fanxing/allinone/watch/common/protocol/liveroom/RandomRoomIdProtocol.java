package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppEnv;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpClient;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpConfigKeys;
import com.zaltatro.fanxing.allinone.core.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.watch.location.gaode.GaodeLocationManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RandomRoomIdProtocol extends FxHttpClient {
    public RandomRoomIdProtocol(Context context) {
        super(context);
    }

    public void requestRandomRoomId(String indexRoomType, int roomType, String content, HttpCallbacks.ResponseHandler responseHandler) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("indexRoomType", indexRoomType);
            jSONObject.put("roomType", roomType);
            if (!TextUtils.isEmpty(content)) {
                jSONObject.put("recommendContent", content);
            }
            String gaodeCode = GaodeLocationManager.getInstance(AppEnv.getApplication()).getGaodeCode();
            if (!TextUtils.isEmpty(gaodeCode)) {
                jSONObject.put("gaodeCode", gaodeCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.requestByPath("/room/getRandomRoomId", jSONObject, responseHandler);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return FxHttpConfigKeys.randomRoom;
    }
}
