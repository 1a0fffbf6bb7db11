/*
 * Sends one GET to the stream logo endpoint for a room, passing the room id, an encoded URL and
 * device and user fields, and leaves the reply to the caller's callback. requestLogo fills a JSON
 * parameter object and hands it to the inherited requestGet; the constructor turns caching off.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;

import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.common.utils.UrlUtils;
import com.zaltatro.fanxing.allinone.common.utils.ImageUrlResolver;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamLogoProtocol extends HttpRequestClient {
    public StreamLogoProtocol(Context context) {
        super(context);
        this.setCacheable(false);
    }

    public void requestLogo(long roomId, String url, HttpCallbacks.BaseCallback callback) {
        JSONObject jsonParam = new JSONObject();

        try {
            jsonParam.put("roomId", roomId);
            // Only the url value is encoded with UrlUtils here; deviceModel below is put as it is.
            jsonParam.put("url", UrlUtils.encode(url));
            jsonParam.put("version", AppFacade.getVersionCode());
            jsonParam.put("platform", AppFacade.getPollInterval());
            jsonParam.put("ch", "fx");
            jsonParam.put("ua", AppFacade.getUserAgent());
            jsonParam.put("kugouId", GlobalUserFacade.getUserId());
            String deviceModel = this.getDeviceModel();
            if (!TextUtils.isEmpty(deviceModel)) {
                jsonParam.put("deviceModel", deviceModel);
            }

            jsonParam.put("device", AppFacade.getDeviceId());
            jsonParam.put("android_id", AppFacade.getAndroidId());
            jsonParam.put("netType", NetworkUtils.getNetworkTypeCode(AppFacade.getApplication()));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        this.requestGet("http://service.live.example/video/mo/live/stream/logo", jsonParam, callback);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.STREAM_LOGO;
    }

    /**
     * Returns trimmed manufacturer and model joined by an underscore; a null field becomes empty,
     * so the result is never empty.
     */
    private String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        String model = Build.MODEL == null ? "" : Build.MODEL.trim();
        return manufacturer + "_" + model;
    }
}
