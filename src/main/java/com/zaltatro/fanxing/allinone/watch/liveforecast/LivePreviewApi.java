/*
 * Builds and sends the live-preview query for one room: requestPreview packs the user and room IDs
 * into a JSON object, addCommonParams appends the signed-in user's pid, app id and token, and the
 * request goes out as JSON to the preview endpoint, with the response passed to the caller's
 * callback.
 */
package com.zaltatro.fanxing.allinone.watch.liveforecast;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播预告接口。
 */
public class LivePreviewApi {

    /**
     * Public static switch, false until some caller sets it.
     */
    public static boolean previewEnabled = false;

    /**
     * 请求直播预告。
     *
     * @param roomId 房间 ID
     */
    public static void requestPreview(long userId, long roomId, ResponseCallback callback) {
        JSONObject params = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with whatever fields
        // were added before it.
        try {
            params.put("", userId);
            params.put("roomId", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addCommonParams(params);

        HttpRequestFactory.create()
                .url("https://api.example/liveservice/userspace/livepreview/getPreview")
                .asJson()
                .params(params)
                .configKey(HttpConfigKeys.LIVE_PREVIEW_GET_PREVIEW)
                .execute(callback);
    }

    /**
     * Reads the user ID, app ID and token at call time, so they belong to whoever is signed in
     * when the request is built.
     */
    private static void addCommonParams(JSONObject params) {
        try {
            params.put("pid", GlobalUserFacade.getUserId());
            params.put("appid", AppFacade.getAppId());
            params.put("token", GlobalUserFacade.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
