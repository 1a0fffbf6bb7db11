/*
 * Declares the HTTP client used by the core module. Setters configure SSL, caching, retries and
 * client type. Two request families exist: Header- and RequestParams-based get and post, and
 * JSON-based post and get requests with a cache-priority flag. Helper methods build cache keys,
 * read and write cached results, sign content and turn a JSONObject into RequestParams.
 * ModuleHolder.CoreService.createRequester is where callers obtain an instance.
 */
package com.zaltatro.fanxing.allinone.core.http;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpCacheStore;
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

    boolean isFreeFlow();

    HttpProxyParam getProxyParam(String url);

    void setCacheable(boolean cacheable);

    String getConfigValue(FxConfigKey key);

    void setIsAddPParams(boolean b);

    /**
     * Takes another HttpRequester as the target together with a scheme string.
     */
    void onRequestCallback(HttpRequester target, String scheme);

    // ── 网络请求 ──

    void get(Context context, String url, Header[] headers, RequestParams params, HttpResponseCallback callback);

    /**
     * The second form of get, with the same parameters.
     */
    void request(Context context, String url, Header[] headers, RequestParams params, HttpResponseCallback callback);

    void post(Context context, String url, Header[] headers, RequestParams params, HttpEntity entity, String contentType, HttpResponseCallback callback);

    /**
     * Same parameters, in the same order, as post.
     */
    void postWithHeaders(Context context, String url, Header[] headers, RequestParams params, HttpEntity entity, String contentType, HttpResponseCallback callback);

    void cancelRequest(String identifier);

    /**
     * cachePriority reads the cache first; a path holding "/cdn/" always goes as GET.
     */
    void postRequest(boolean cachePriority, String url, JSONObject params, ResponseCallback callback);

    /**
     * The GET counterpart of postRequest, with the same four parameters.
     */
    void getRequest(boolean cachePriority, String url, JSONObject params, ResponseCallback callback);

    /**
     * The second form of postRequest and getRequest.
     */
    void postRequestCompat(boolean cachePriority, String url, JSONObject params, ResponseCallback callback);

    /**
     * The Compat forms keep the same parameters as postRequest and getRequest.
     */
    void getRequestCompat(boolean cachePriority, String url, JSONObject params, ResponseCallback callback);

    // ── 网络状态 ──

    boolean isNetworkAvailable();

    boolean isProxyEnabled();

    /**
     * Read-side retry state; setRetryCount below writes the counter that getRetryCount returns.
     */
    boolean isRetrying();

    int getRetryCount();

    int getFreeType();

    int getProxyMode();

    boolean isCancel();

    void setRetryCount(int count);

    void setClientType(int clientType);

    /**
     * The sign of the content.
     */
    String signRequest(boolean standard, String content);

    /**
     * Stores a String value under a String key, the same kind of key that computeCacheKey returns
     * and getCachedResult reads.
     */
    void putCache(String key, String value);

    void onResponse(JSONObject result, NetworkCallbacks.ResultCallback callback);

    HttpCacheStore.CacheResult getCachedResult(String cacheKey);

    /**
     * Builds the cache key from the url together with the JSON params.
     */
    String computeCacheKey(String url, JSONObject params);

    /**
     * Turns a JSONObject into RequestParams for the Header-based get and post methods.
     */
    RequestParams buildParams(String key, JSONObject params);
}
