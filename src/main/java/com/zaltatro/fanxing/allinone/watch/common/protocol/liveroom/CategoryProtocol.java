/*
 * Sends a POST asking for the categories of a given kind, with the URL looked up from
 * ConfigManager under CATEGORY_KIND and a body holding only "kind". The constructor turns caching
 * off for every instance before any fetch can run.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryProtocol extends HttpRequestClient {
    public CategoryProtocol(Context context) {
        super(context);
        setCacheable(false);
    }

    /**
     * The callback must also implement ResponseCallback, because it is cast before requestPost and
     * a ClassCastException is thrown otherwise. A null kind leaves "kind" out of the body, since
     * JSONObject.put with a null value removes the mapping.
     */
    public void fetchCategory(String kind, ResultCallback resultCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("kind", kind);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.requestPost(ConfigManager.getInstance().getUrl(HttpConfigKeys.CATEGORY_KIND), json, (ResponseCallback) resultCallback);
    }
}
