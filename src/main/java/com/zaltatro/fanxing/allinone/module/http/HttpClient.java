/*
 * Issues HTTP requests and manages client settings: headers, timeouts, retry, proxy parameters and
 * URL building. There are two request styles: get/post with an Apache Header array, RequestParams
 * and an HttpResponseCallback, and requestJson, requestWithCallback and requestRetry with a
 * JSONObject of parameters and a NetCallback or BaseCallback.
 */
package com.zaltatro.fanxing.allinone.module.http;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.NetCallback;
import com.zaltatro.fanxing.allinone.common.network.http.HttpResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpUrlConfig;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParams;
import com.zaltatro.fanxing.allinone.common.player.HttpProxyParam;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONObject;

public interface HttpClient {
    void cancelRequest(String url);

    boolean hasHeader(String headerName);

    boolean isNetworkAvailable();

    String buildUrl(String baseUrl, JSONObject params);

    int getConnectTimeout();

    RequestParams request(String url, JSONObject params);

    String getConfig(FxConfigKey key);

    String getParam(boolean isDomain, String key);

    HttpUrlConfig.UrlEntry getRequestUrl(String url);

    int getReadTimeout();

    int getRetryCount();

    HttpProxyParam getProxyParam(String scheme);

    boolean isCancel();

    boolean isRunning();

    boolean isUseNativeRequest();

    void get(Context context, String url, Header[] headers, RequestParams params, HttpResponseCallback handler);

    void post(Context context, String url, Header[] headers, RequestParams params, HttpEntity body, String contentType, HttpResponseCallback handler);

    void putHeader(String name, String value);

    /**
     * Accepts any HttpCallbacks.BaseCallback, so the subclass passed in (ListCallback,
     * ObjectCallback and so on) decides how the response data is parsed.
     */
    void requestJson(JSONObject params, HttpCallbacks.BaseCallback callback);

    /**
     * The callback is a raw NetCallback here, so its result type is not checked at compile time.
     */
    void requestWithCallback(boolean isPost, String url, JSONObject params, NetCallback callback);

    void requestRetry(boolean isPost, String url, JSONObject params, NetCallback callback);

    void setIsAddPParams(boolean enable);

    void setRetry(boolean retry);

    /**
     * Takes a single value in milliseconds, while getConnectTimeout and getReadTimeout report the
     * two timeouts separately.
     */
    void setTimeout(int timeoutMs);
}
