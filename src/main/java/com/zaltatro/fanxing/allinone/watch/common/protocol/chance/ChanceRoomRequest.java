/*
 * Posts the same optional city and coordinate body as ChanceRoomInfoRequest, to the same path, and
 * returns the reply through the caller's callback.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.chance;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class ChanceRoomRequest extends HttpRequestClient {

    public ChanceRoomRequest(Context context) {
        super(context);
    }
    public void requestChanceRoom(Integer cityId, String cityName, Double longitude,Double latitude, Integer extraParam,
            NetworkCallbacks.ResultCallback resultCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null arguments are skipped instead of sent, so a caller passing only a city name
            // gets a body holding just cityName.
            if (cityId != null) {
                jsonObject.put("cityId", cityId.intValue());
            }
            if (cityName != null) {
                jsonObject.put("cityName", cityName);
            }
            if (cityId != null) {
                jsonObject.put("cityId", cityId.intValue());
            }
            if (longitude != null) {
                jsonObject.put("longitude", longitude.floatValue());
            }
            if (latitude != null) {
                jsonObject.put("latitude", latitude.floatValue());
            }
            if(extraParam != null){
                jsonObject.put("",extraParam.intValue());
            }

        } catch (JSONException e) {
            // A JSONException is only printed; the post still goes out with whatever fields were
            // added before it.
            e.printStackTrace();
        }
        // resultCallback is cast to ResponseCallback, so an object that isn't one fails with
        // ClassCastException here.
        requestPost("/logic/room/getChanceRoomInfo", jsonObject, (ResponseCallback) resultCallback);
    }
}
