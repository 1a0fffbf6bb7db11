/*
 * Bridges two networking layers by extending BaseProtocol and implementing HttpRequester. JSON get
 * and post calls set the base class's GET flag, then build a RequestBuilder from
 * HttpRequestFactory with method, client type, config key and cache mode. Depending on async, that
 * builder is either executed on a pool thread or enqueued. The Header/RequestParams get and post
 * calls copy their params into a Hashtable and run the base mClient on a ThreadPoolManager thread,
 * with ResponseAdapter converting the replies. The class also serves cache lookups, config values,
 * signing and parameter building, which adds common fields, a request number and a sign.
 */
package com.zaltatro.fanxing.allinone.provider.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zaltatro.common.business.unicom.UnicomManager;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.AppUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.base.net.request.RequestBuilder;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpCacheStore;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.network.http.HttpResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParams;
import com.zaltatro.fanxing.allinone.common.player.HttpProxyParam;
import com.zaltatro.fanxing.allinone.common.utils.StringHashUtils;
import com.zaltatro.fanxing.allinone.core.http.HttpRequester;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.utils.JsonUtils;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ParamsProcessor;
import com.zaltatro.fanxing.pro.base.ProtocolCache;
import com.zaltatro.fanxing.pro.base.ProtocolManager;
import com.zaltatro.fanxing.pro.base.RequestCallbacks;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.SourceTagProvider;
import com.zaltatro.fanxing.util.ExceptionLogger;
import com.zaltatro.fanxing.util.HttpEntityHelper;
import com.zaltatro.fanxing.util.ThreadPoolManager;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONObject;

public class HttpRequestProvider extends BaseProtocol implements HttpRequester {
    /**
     * Supplies the FxConfigKey returned by getConfig. It may be null; combined with a non-http
     * url, that makes executeRequest skip the request.
     */
    private HttpRequestClient config;
    private int clientType;
    private String sourceTag;
    private boolean cacheResponse;
    private boolean async;
    /**
     * Volatile, so a true written by cancelRequest is visible to isCancel on any thread.
     */
    private volatile boolean cancelled;
    private int retryCount;

    public HttpRequestProvider(Context context, HttpRequestClient config, boolean cacheResponse, boolean async) {
        super(context);
        this.config = config;
        // The source tag comes only from a Context that implements SourceTagProvider; for any
        // other Context it is null.
        this.sourceTag = context instanceof SourceTagProvider ? ((SourceTagProvider) context).getSourceTag() : null;
        // Starts at the factory default and is copied into every new RequestBuilder. setClientType
        // can change it later.
        this.clientType = HttpRequestFactory.getDefaultClientType();
        this.cacheResponse = cacheResponse;
        this.async = async;
    }

    @Override
    public void postRequest(boolean cachePriority, String url, JSONObject params, ResponseCallback callback) {
        // setGetMethod stores the flag on the base class, where executeRequest reads it as
        // isGetMethod, so it has to be set before that call. The flag from the latest call on this
        // instance is the one used.
        setGetMethod(false);
        executeRequest(cachePriority, url, params, callback);
    }

    @Override
    public void getRequest(boolean cachePriority, String url, JSONObject params, ResponseCallback callback) {
        setGetMethod(true);
        executeRequest(cachePriority, url, params, callback);
    }

    @Override
    public void postRequestCompat(boolean cachePriority, String url, JSONObject params, ResponseCallback callback) {
        postRequest(cachePriority, url, params, callback);
    }

    @Override
    public void getRequestCompat(boolean cachePriority, String url, JSONObject params, ResponseCallback callback) {
        getRequest(cachePriority, url, params, callback);
    }

    private void executeRequest(boolean cachePriority, String url, JSONObject params, final ResponseCallback callback) {
        // The request goes ahead when a config key with a non-empty key exists, or when the url
        // starts with "http". Otherwise a ResultCallback is told through onRequestSkipped, and any
        // other callback hears nothing.
        if (!(isConfigReady() || isHttpUrl(url))) {
            if (callback instanceof NetworkCallbacks.ResultCallback) {
                ((NetworkCallbacks.ResultCallback) callback).onRequestSkipped();
                return;
            }
            return;
        }
        // 2 when the cache is read first, 1 when responses are cached, else 0
        int cacheMode = 0;
        // cachePriority takes precedence. It gives 2 even when cacheResponse is true, while
        // cachePriority false with cacheResponse true gives 1.
        if (cachePriority) {
            cacheMode = 2;
        } else if (this.cacheResponse) {
            cacheMode = 1;
        }
        // A CDN url is sent as GET even when postRequest set the POST flag.
        String method = isCDNMethod(url) || isGetMethod ? "GET" : "POST";
        final RequestBuilder requestBuilder = HttpRequestFactory.newRequest().url(url).method(method).clientType(clientType).configKey(getConfig()).enableSsa(isEnableSSA()).cacheMode(cacheMode).params(params);
        // When async is set, execute is called on a ThreadPoolManager thread. Otherwise enqueue is
        // called on the caller's thread, and the builder schedules the request.
        if (async) {
            ThreadPoolManager.getInstance().execute(new Runnable() {
                public void run() {
                    requestBuilder.execute(callback);
                }
            });
        } else {
            requestBuilder.enqueue(callback);
        }
    }

    private boolean isHttpUrl(String url) {
        // This is a plain prefix test, so "https" urls match as well.
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    private boolean isConfigReady() {
        return getConfig() != null && !TextUtils.isEmpty(getConfig().key);
    }

    @Override
    public void setCacheable(boolean cacheable) {
        this.cacheResponse = cacheable;
    }

    @Override
    public boolean isNetworkAvailable() {
        return false;
    }

    @Override
    public boolean isRetrying() {
        return false;
    }

    @Override
    public void cancelRequest(String url) {
        // Sets the cancelled flag for the whole provider, not just this url. It then asks both the
        // factory's RequestTracker and ProtocolManager to cancel the url.
        cancelled = true;
        HttpRequestFactory.RequestTracker.getInstance().cancel(url);
        ProtocolManager.getInstance().cancel(url);
    }

    @Override
    public void get(Context context, final String url, final Header[] headers, RequestParams params, final HttpResponseCallback callback) {
        // An empty url returns without any callback, unlike post, which still calls onComplete.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        setHeader(headers);
        // The params are copied into a new Hashtable before the task is created, and the runnable
        // uses that copy.
        final Hashtable<String, Object> requestParams = toHashtable(params);
        Runnable task = new Runnable() {
            public void run() {
                // The url is trimmed only when the request runs; the emptiness check above tested
                // the untrimmed value.
                mClient.get(null, url.trim(), requestParams, new ResponseAdapter(headers, callback));
            }
        };
        ThreadPoolManager.getInstance().execute(task);
    }

    @Override
    public void post(Context context, final String url, final Header[] headers, RequestParams params, HttpEntity entity, String contentType, final HttpResponseCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        setHeader(headers);
        // A caller-supplied entity always wins. Only when there is none do the params go through
        // ParamsProcessor and get encoded into an entity. With neither an entity nor params, the
        // body is null.
        if (entity == null && params != null) {
            Hashtable<String, Object> requestParams = toHashtable(params);
            ParamsProcessor.processTable(url, false, requestParams);
            entity = HttpEntityHelper.toEntity(requestParams);
        }
        final HttpEntity body = entity;
        Runnable task = new Runnable() {
            public void run() {
                mClient.post(null, url.trim(), null, body, new ResponseAdapter(headers, callback));
            }
        };
        ThreadPoolManager.getInstance().execute(task);
    }

    @Override
    public void request(Context context, String url, Header[] headers, RequestParams params, HttpResponseCallback callback) {
        get(context, url, headers, params, callback);
    }

    @Override
    public void postWithHeaders(Context context, String url, Header[] headers, RequestParams params, HttpEntity entity, String contentType, HttpResponseCallback callback) {
        post(context, url, headers, params, entity, contentType, callback);
    }

    private Hashtable<String, Object> toHashtable(RequestParams params) {
        // Null params yield an empty table. Hashtable rejects null keys and values, so an entry
        // with a null value throws NullPointerException.
        Hashtable<String, Object> map = new Hashtable();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    @Override
    public void putCache(String key, String data) {
        saveCache(key, data);
    }

    @Override
    public HttpCacheStore.CacheResult getCachedResult(String cacheKey) {
        // Returns null on a cache miss. On a hit, it copies content and cacheTime into
        // HttpCacheStore's result type.
        ProtocolCache.Entry cache = getCache(cacheKey);
        if (cache == null) {
            return null;
        }
        HttpCacheStore.CacheResult result = new HttpCacheStore.CacheResult();
        result.content = cache.content;
        result.cacheTime = cache.cacheTime;
        return result;
    }

    @Override
    public String getConfigValue(FxConfigKey configKey) {
        // Looks the value up in ConfigManager under the FxConfigKey's key string.
        return ConfigManager.getInstance().getString(new ConfigKey(configKey.key));
    }

    @Override
    public boolean isProxyEnabled() {
        // isProxyEnabled and isFreeFlow both return the result of this same
        // UnicomManager.isProxyEnabled(false) call.
        return UnicomManager.isProxyEnabled(false);
    }

    @Override
    public boolean isFreeFlow() {
        return UnicomManager.isProxyEnabled(false);
    }

    @Override
    public int getFreeType() {
        // Asks the shared requester rather than this instance, mapping true to 1 and false to 0.
        return HttpRequestClient.getSharedRequester().isFreeFlow() ? 1 : 0;
    }

    @Override
    public int getProxyMode() {
        return UnicomManager.getMoonType();
    }

    @Override
    public boolean isCancel() {
        return cancelled;
    }

    @Override
    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    @Override
    public void setClientType(int clientType) {
        this.clientType = clientType;
        // Updates both the field that new RequestBuilders read and the base class's client.
        mClient.setClientType(clientType);
    }

    public FxConfigKey getConfig() {
        if (config != null) {
            return config.getConfigKey();
        }
        return null;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Returns the flag given to the constructor or set later through setCacheable.
     */
    protected boolean saveResponseToCache() {
        return cacheResponse;
    }

    @Override
    public void onResponse(JSONObject response, NetworkCallbacks.ResultCallback callback) {
    }

    @Override
    public String signRequest(boolean standard, String content) {
        return getSign(content);
    }

    @Override
    public String computeCacheKey(String url, JSONObject params) {
        // The key is the hash of url, "@" and the params JSON. For example, url "u" with null
        // params hashes "u@", and with {"a":1} it hashes "u@{"a":1}". The same params written in a
        // different key order therefore produce a different key.
        return StringHashUtils.hash(url + "@" + (params != null ? params.toString() : ""));
    }

    @Override
    public void onRequestCallback(HttpRequester requester, String url) {
    }

    @Override
    public HttpProxyParam getProxyParam(String url) {
        return null;
    }

    @Override
    public void request(boolean cachePriority, Object key, String url, ProtocolCallback callback) {
        super.request(cachePriority, key, url, callback);
    }

    @Override
    public void setIsAddPParams(boolean add) {
        super.setIsAddPParams(add);
    }

    @Override
    public RequestParams buildParams(String url, JSONObject params) {
        try {
            // The common fields and reqNo are added to the caller's JSONObject in place. reqNo is
            // a UUID with its dashes removed, 32 hex characters. Anything thrown here is logged
            // and the build continues.
            appendCommonParams(params);
            params.put("reqNo", UUID.randomUUID().toString().replaceAll("-", ""));
        } catch (Throwable e) {
            e.printStackTrace();
            ExceptionLogger.log("\u770bcatch\u4f4f\u7684\u5d29\u6e83\uff1a" + Arrays.toString(e.getStackTrace()));
        }
        // ParamsProcessor runs after the common fields are added, and the sign is computed from
        // the params as they stand after processing.
        ParamsProcessor.processJson(url, false, params);
        String sign = computeSign(params);
        RequestParams result = new RequestParams();
        Iterator<String> iterator = params.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Each value is turned into a string with String.valueOf. A number 5 becomes "5", and
            // a JSON null becomes "null".
            result.put(key, String.valueOf(params.opt(key)));
        }
        // sign is added after the sign is computed, so it is not part of its own signed content.
        result.put("sign", sign);
        return result;
    }

    private String computeSign(JSONObject jsonObject) {
        String sign = "";
        try {
            // If anything throws, the sign stays the empty string, and that empty sign is still
            // added to the params.
            sign = getSign(JsonUtils.buildSignContent(false, JsonUtils.parseJson(jsonObject.toString())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    private void appendCommonParams(JSONObject params) {
        int appid = AppFacade.getAppId();
        long uid = GlobalUserFacade.getUserId();
        String token = GlobalUserFacade.getToken();
        // A failure on any put silently skips the fields after it.
        try {
            params.put("appid", appid);
            params.put("pid", uid);
            params.put("token", token);
            params.put("device", NetworkUtils.getDeviceId(this.context));
            // The time is in milliseconds since the epoch, taken when the params are built.
            params.put("times", System.currentTimeMillis());
            params.put("channel", AppUtils.getChannel(this.context));
            params.put("sysVersion", Build.VERSION.SDK_INT);
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns string responses into the byte-based HttpResponseCallback; a null body becomes an
     * empty array, and onComplete runs after both success and failure.
     */
    private static class ResponseAdapter implements RequestCallbacks.ResponseListener {
        private Header[] headers;
        private HttpResponseCallback listener;

        public ResponseAdapter(Header[] headers, HttpResponseCallback listener) {
            this.listener = listener;
            this.headers = headers;
        }

        public void onSuccess(int statusCode, String content) {
            if (listener != null) {
                if (content == null) {
                    content = "";
                }
                // getBytes uses the platform default charset, and a null body arrives as an empty
                // array.
                listener.onSuccess(statusCode, headers, content.getBytes());
            }
            onFinish();
        }

        public void onFailure(int statusCode, String content) {
            if (listener != null) {
                if (content == null) {
                    content = "";
                }
                // The fourth argument, the throwable, is always null here, because only a status
                // code and a body are available.
                listener.onFailure(statusCode, headers, content.getBytes(), null);
            }
            onFinish();
        }

        public void onFinish() {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
