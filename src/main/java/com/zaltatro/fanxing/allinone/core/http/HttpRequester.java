package com.zaltatro.fanxing.allinone.core.http;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HeaderHelper;
import com.zaltatro.fanxing.allinone.common.network.http.HttpResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParams;
import com.zaltatro.fanxing.allinone.common.player.HttpProxyParam;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONObject;

/**
 * HTTP 网络请求上层接口
 */
public interface HttpRequester {

    // ── 配置与初始化 ──

    void setEnableSSA(boolean b);

    boolean isRequesting();

    HttpProxyParam getProxyParam(String url);

    void setDebugMode(boolean b);

    String getConfigValue(FxConfigKey key);

    void setIsAddPParams(boolean b);

    /**
     * Binds this requester to another one under a scheme string.
     */
    void bindRequest(HttpRequester target, String scheme);

    // ── 网络请求 ──

    void sendGet(Context context, String url, Header[] headers, RequestParams params, HttpResponseCallback callback);

    /**
     * Each request style has a sync and an Async variant with otherwise identical parameters.
     */
    void sendGetAsync(Context context, String url, Header[] headers, RequestParams params, HttpResponseCallback callback);

    void sendPost(Context context, String url, Header[] headers, RequestParams params, HttpEntity entity, String contentType, HttpResponseCallback callback);

    void sendPostAsync(Context context, String url, Header[] headers, RequestParams params, HttpEntity entity, String contentType, HttpResponseCallback callback);

    /**
     * Cancels by identifier string, not by callback.
     */
    void cancelRequest(String identifier);

    /**
     * isPost selects the HTTP method for these JSON requests.
     */
    void requestJsonAsync(boolean isPost, String url, JSONObject params, ResponseCallback callback);

    void requestAsync(boolean isPost, String url, JSONObject params, ResponseCallback callback);

    /**
     * Despite the callback parameter, this is the synchronous form.
     */
    void requestJsonSync(boolean isPost, String url, JSONObject params, ResponseCallback callback);

    void requestWithRetry(boolean isPost, String url, JSONObject params, ResponseCallback callback);

    // ── 网络状态 ──

    boolean isNetworkAvailable();

    boolean isCdnUrl(String url);

    boolean isRetrying();

    int getRetryCount();

    int getTimeout();

    int getMaxRetry();

    boolean isCancel();

    /**
     * getMaxRetry is queried separately and not enforced by this setter.
     */
    void setRetryCount(int count);

    /**
     * isPost selects which URL is built for the host.
     */
    String getUrl(boolean isPost, String host);

    void saveValue(String key, String value);

    void handleResult(JSONObject result, NetworkCallbacks.ResultCallback callback);

    HeaderHelper.Builder getHeaderBuilder(String url);

    String buildUrl(String host, JSONObject params);

    RequestParams buildParams(String key, JSONObject params);
}
