/*
 * Builds a one-field JSON body holding the kind string and sends it as a GET to the address
 * ConfigManager returns for GET_RECOMMEND_ROOM_INFO, handing the callback straight to the base
 * client.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveKindProtocol extends HttpRequestClient {

	public LiveKindProtocol(Context context) {
		super(context);
		// Set here so it applies before any request this instance makes.
		setCacheable(false);
	}

	public void requestLiveKind(String kind, HttpCallbacks.BaseCallback callback) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("kind", kind);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String url = ConfigManager.getInstance().getUrl(HttpConfigKeys.GET_RECOMMEND_ROOM_INFO);
		super.requestGet(url, jsonObj, callback);
	}
}
