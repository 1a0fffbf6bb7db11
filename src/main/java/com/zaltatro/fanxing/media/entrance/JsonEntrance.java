/*
 * Turns a JSON room-entry request into a room launch. handle parses the request text into nested
 * maps of strings through parseJson and hands only the "extra" map to the shared
 * DefaultDispatcher, which asks each registered room route in turn. When parsing succeeds it also
 * runs UmsInit and reports a JSON_ENTER event, whatever the dispatch result. A parse failure
 * returns false and does neither.
 */
package com.zaltatro.fanxing.media.entrance;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.enterproxy.EnterRoomParams;
import com.zaltatro.fanxing.statistics.StatisticsEvents;
import com.zaltatro.fanxing.media.entrance.router.DefaultDispatcher;
import com.zaltatro.fanxing.ums.UmsInit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonEntrance {

	/**
	 * Returns true only when some route accepted the request; null or empty content returns false
	 * at once.
	 */
	public static boolean handle(Context context, EnterRoomParams.Json params) {
		String json = params.getContent();
		if(TextUtils.isEmpty(json)) {
		    return false;
		}

		if (AppLog.isLogEnabled()) {
			AppLog.verbose("FxJsonEntrance json = " + json);
		}

		try {
			// A string that is not a JSON object throws JSONException here, which is caught below,
			// so nothing is dispatched or reported.
			Map<String, Object> jsonMap = parseJson(new JSONObject(json));
			// Only the nested "extra" object reaches the dispatcher; a missing "extra" passes
			// null, which the dispatcher rejects. A non-object "extra" is passed as null too.
			Object extra = jsonMap.get("extra");
			boolean dispatch = DefaultDispatcher.getInstance().dispatch(context, extra instanceof Map ? (Map) extra : null, params);

            UmsInit.init(context);
            EventReporter.reportEvent(context, StatisticsEvents.JSON_ENTER);
            return dispatch;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Copies one object level into a HashMap, recursing for nested objects; keys whose value is a
	 * JSONArray get no entry in the map.
	 */
	private static Map<String, Object> parseJson(JSONObject json) {
		Map<String, Object> outMap = new HashMap<String, Object>();
		Iterator<String> it = json.keys();
		while (it.hasNext()) {
			try {
				String key = it.next();
				if (json.get(key) instanceof JSONObject) {
					outMap.put(key, parseJson((JSONObject)json.get(key)));
				} else if(json.get(key) instanceof JSONArray) {
					walkArray((JSONArray)json.get(key));
				} else {
					Object value = json.get(key);
					String outValue;
					if(value instanceof Boolean) {
						outValue = ((Boolean)value).toString();
					} else if(value instanceof String) {
						outValue = (String)value;
					} else {
						// Numbers and other scalars are stored by their toString form, so
						// {"source":3} stores "3", which fits the routes' Map<String, String>
						// lookups.
						outValue = value.toString();
					}
					outMap.put(key, outValue);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return outMap;
	}

	private static void walkArray(JSONArray jsonArray) {		
		for (int i = 0 ; i < jsonArray.length(); i++) {
			try {
				if (jsonArray.get(i) instanceof  JSONObject) {
					JSONObject itemJson = (JSONObject) jsonArray.get(i);
					parseJson(itemJson);
				} else if (jsonArray.get(i) instanceof JSONArray) {
					JSONArray subArray = (JSONArray) jsonArray.get(i);
					walkArray(subArray);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 需要解析JSONArray的情况，是解析出来JSONArray内部包含JSONObject或者JSONArray
	}

}
