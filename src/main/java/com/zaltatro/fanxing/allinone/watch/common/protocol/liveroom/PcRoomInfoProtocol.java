/*
 * Posts a room id to a fixed room-info path, with getDefaultConfigKey handing GET_PC_ROOM_INFO to
 * the base client; callers pick a refresh or non-refresh request through one flag.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class PcRoomInfoProtocol extends HttpRequestClient {

	public PcRoomInfoProtocol(Context context) {
		super(context);
	}

	@Override
	protected FxConfigKey getDefaultConfigKey() {
		return HttpConfigKeys.GET_PC_ROOM_INFO;
	}

	public void requestPcRoomInfo(boolean refresh,long roomId, HttpCallbacks.BaseCallback callback) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("roomId", roomId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The flag is inverted before the call, so refresh=true passes false as requestPost's
		// first argument and refresh=false passes true.
		requestPost(!refresh,"/logic/cdn/room/getPCRoomInfo", jsonObj, callback);
	}

}
