/*
 * Fetches the prelink configuration from the live-video endpoint and turns it into an array of
 * PreloadInfo. requestPrelinkConfig fills RequestParams with the client version, user agent, user
 * id, network type and device identifiers. It sends them through the inherited client delegate and
 * parses the JSON reply in the response handler. Transport failures, non-zero server codes and
 * parse errors all end in PrelinkCallback.onError. Only a code of 0 reaches onSuccess.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import android.app.Application;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;

import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParams;
import com.zaltatro.fanxing.allinone.common.network.http.TextResponseHandler;
import com.zaltatro.fanxing.allinone.common.player.PreloadInfo;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class PrelinkConfigRequest extends HttpRequestClient {

    /**
     * Receives the outcome of one request: onError gets either the HTTP status or the server's own
     * code as its first argument, depending on which step failed.
     */
    public interface PrelinkCallback {
        public void onSuccess(PreloadInfo[] info);

        public void onError(int statusCode, String content);
    }

    public PrelinkConfigRequest(Context context) {
        super(context);
    }

    /**
     * 请求预连接配置
     */
    public void requestPrelinkConfig(final PrelinkCallback callback) {
        Application application = AppFacade.getApplication();
        int version = AppFacade.getVersionCode();
        RequestParams params = new RequestParams();
        params.add("version", version); // 客户端版本
        params.put("ua", AppFacade.getUserAgent());
        params.add("kugouId", GlobalUserFacade.getUserId());
        params.add("platform", AppFacade.getPollInterval());
        params.put("ch", "fx");
        params.add("netType", NetworkUtils.getNetworkTypeCode(application));
        params.put("device", AppFacade.getDeviceId());
        params.put("android_id", AppFacade.getAndroidId());

        String url = "http://live-video.example" + "/video/mo/live/pull/v1/prelinkconfig";
        getClientDelegate().request(null, url, null, params,
                new TextResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        callback.onError(statusCode, responseBody); // 统一失败
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody);
                            // A reply without "code" counts as -1, and so is treated like any
                            // other non-zero server error.
                            int returnCode = object.optInt("code", -1);
                            if (returnCode == 0) {
                                // Stays null when "data" is absent or an empty array, so onSuccess
                                // can be called with null and callers must allow that.
                                PreloadInfo[] info = null;
                                if (object.has("data")) {
                                    JSONArray dataArray = object.getJSONArray("data");
                                    if (dataArray.length() > 0) {
                                        info = new PreloadInfo[dataArray.length()];
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject data = dataArray.getJSONObject(i);

                                            info[i] = new PreloadInfo();
                                            // Missing keys take defaults. For example, the entry
                                            // {"sid":5,"onOff":2,"domain":["h1"]} yields sid 5,
                                            // poolsize 0, liveTime 60000, pingInterval 1000,
                                            // bgTimeOut 20000 and onOff true, since any non-zero
                                            // onOff counts as on.
                                            info[i].sid = data.optInt("sid", -1);
                                            info[i].poolsize = data.optInt("poolsize", 0);
                                            info[i].liveTime = data.optInt("liveTime", 60 * 1000);
                                            info[i].pingInterval = data.optInt("pingInterval", 1000);
                                            info[i].bgTimeOut = data.optInt("bgTimeOut", 20 * 1000);
                                            info[i].onOff = data.optInt("onOff", 0) == 0 ? false : true;

                                            // Unlike the other keys, "domain" is required:
                                            // getJSONArray throws when it is missing, which sends
                                            // the whole response into the catch below. An empty
                                            // array leaves domain null rather than zero-length.
                                            JSONArray domainArray = data.getJSONArray("domain");
                                            if (domainArray.length() > 0) {
                                                info[i].domain = new String[domainArray.length()];
                                                for (int j = 0; j < domainArray.length(); j++) {
                                                    String link = domainArray.getString(j);
                                                    info[i].domain[j] = link;
                                                }
                                            }
                                        }
                                    }
                                }

                                callback.onSuccess(info);
                            } else {
                                callback.onError(returnCode, "return server data error!");
                            }
                        } catch (Exception e) {
                            // Passes the HTTP status, not the server code, so a malformed body is
                            // reported with the status of an otherwise successful response.
                            callback.onError(statusCode, "analysis json data error!");
                        }
                    }
                }
        );
    }

}
