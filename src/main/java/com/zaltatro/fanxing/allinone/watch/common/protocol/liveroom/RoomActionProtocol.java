/*
 * Sends a GET carrying two integer fields through the base client, with an empty path and
 * GET_USER_STAR_REL as the default config key.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomActionProtocol extends HttpRequestClient {

	public RoomActionProtocol(Context context) {
		super(context);
	}

	@Override
	protected FxConfigKey getDefaultConfigKey() {
		return HttpConfigKeys.GET_USER_STAR_REL;
	}

	public void requestRoomAction(int userId, int kugouId, HttpCallbacks.BaseCallback callback) {
		JSONObject jsonObj = new JSONObject();
		try {
			// The first argument goes under roomId and the second under roomType, in that order; a
			// JSONException is only printed, so the request still goes out with whatever fields
			// were set.
			jsonObj.put("roomId", userId);
			jsonObj.put("roomType", kugouId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.requestGet("", jsonObj, callback);
	}

}
