/*
 * Fetches a config object from a fixed HTTPS endpoint without blocking the caller and hands it to
 * a ConfigCallback, falling back to the last cached copy. fetchConfig collects device and user
 * parameters and posts the request on sCacheExecutor. The response handler then parses the JSON
 * envelope, and a usable data payload is both parsed with Gson and stored through cacheConfig. Any
 * outcome that ends without a parsed object, including an HTTP failure, reads the string saved
 * under tag via loadCachedConfig. The callback gets onLoaded when either source parses and onEmpty
 * otherwise.
 */
package com.zaltatro.fanxing.allinone.watch.roomstate;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParams;
import com.zaltatro.fanxing.allinone.common.network.http.HttpCacheStore;
import com.zaltatro.fanxing.allinone.common.network.http.TextResponseHandler;
import com.zaltatro.fanxing.allinone.common.utils.StringHashUtils;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;

import org.apache.http.Header;
import org.json.JSONObject;

class ConfigLoader extends HttpRequestClient {
    /**
     * Key under which the raw data string is both stored and looked up. It is derived once from
     * the class's canonical name, so writes and reads always use the same key.
     */
    private static final String tag;

    static {
        tag = StringHashUtils.hash(ConfigLoader.class.getCanonicalName());
    }

    /**
     * Exactly one of these two methods is called per fetchConfig, and only when a non-null
     * callback was passed.
     */
    public interface ConfigCallback {
        void onLoaded(ConfigEntity entity);

        void onEmpty();

    }

    public ConfigLoader(Context context) {
        super(context);
    }

    public void fetchConfig(final ConfigCallback callback) {
        final RequestParams params = new RequestParams();

        params.put("imei", AppFacade.getImei());
        params.add("platform", LiveModuleFactory.isModeZero() ? 1 : 5);
        params.add("version", AppFacade.getVersionCode());
        params.add("", GlobalUserFacade.getFanxingId());
        params.put("android_id", AppFacade.getAndroidId());

        // The request runs as a task on the shared sCacheExecutor, so fetchConfig returns at once
        // and the callback fires later from the response handler.
        sCacheExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getClientDelegate().request(
                        null, getConfigUrl, null, params,
                        new TextResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String content) {
                                ConfigEntity config = null;
                                try {
                                    // Only a 200 reply whose code field is 0 and whose data field
                                    // is non-empty yields a config here. optInt returns 0 when
                                    // code is missing, so a body without it counts as success.
                                    // Malformed JSON or a Gson error lands in the catch with
                                    // config still null.
                                    if (200 == statusCode
                                            && !TextUtils.isEmpty(content)) {
                                        JSONObject json = new JSONObject(content);
                                        int code = json.optInt("code");
                                        if (code == 0) {
                                            String dataStr = json.optString("data");
                                            if (!TextUtils.isEmpty(dataStr)) {
                                                config = new Gson().fromJson(dataStr,
                                                        ConfigEntity.class);
                                                // cache下来
                                                cacheConfig(dataStr);
                                            } else {
                                                // 空对象
                                                config = null;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Every unsuccessful outcome above (wrong status, empty body,
                                // non-zero code, empty data, parse error) falls through to the
                                // previously cached data string, parsed the same way.
                                if (config == null) {
                                    // 尝试读缓存
                                    String cachedData = loadCachedConfig();
                                    if (!TextUtils.isEmpty(cachedData)) {
                                        try {
                                            config = new Gson().fromJson(cachedData, ConfigEntity.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                if (callback != null) {
                                    if (config != null) {
                                        callback.onLoaded(config);
                                    } else {
                                        callback.onEmpty();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String content,
                                                  Throwable error) {
                                // A failure goes the empty-answer way: cached config, else onEmpty
                                onSuccess(statusCode, headers, (String) null);
                            }
                        });
            }
        });
    }

    private static final String getConfigUrl = "https://config.service.example/video/mo/gateway/api/config";

    /**
     * Stores the raw data string, not the parsed object, under tag. The write is queued on
     * sCacheExecutor rather than done inline. An empty string is not stored, so any older cached
     * copy stays.
     */
    private static void cacheConfig(final String data) {
        if (!TextUtils.isEmpty(data)) {
            sCacheExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    putGlobalParam(tag, data);
                }
            });
        }
    }

    /**
     * Returns null when nothing is cached under tag; the caller treats that the same as an empty
     * string.
     */
    private static String loadCachedConfig() {
        HttpCacheStore.CacheResult reqConfig = getRequestConfig(tag);
        return reqConfig == null ? null : reqConfig.content;
    }
}
