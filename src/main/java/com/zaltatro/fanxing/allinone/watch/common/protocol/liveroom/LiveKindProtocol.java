package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxUrlKeys;
import com.zaltatro.fanxing.allinone.common.network.http.FxUrlManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpDispatcher;
import com.zaltatro.fanxing.allinone.http.ResponseHandlers;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveKindProtocol extends HttpDispatcher {

	public LiveKindProtocol(Context context) {
		super(context);
		setUseCache(false);
	}

	public void requestLiveKind(String kind, ResponseHandlers.ResponseBase callback) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("kind", kind);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String url = FxUrlManager.getInstance().getUrl(FxUrlKeys.GET_RECOMMEND_ROOM_INFO);
		super.requestGet(url, jsonObj, callback);
	}
}
