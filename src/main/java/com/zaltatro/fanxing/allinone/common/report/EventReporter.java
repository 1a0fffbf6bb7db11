/*
 * Collects event parameters into a fresh HashMap and hands them to the statistics service from
 * ModuleHolder. The Context-taking overloads send their Context, while the Context-free ones go
 * through reportEventFull and send null. Null string parameters are turned into empty strings
 * before putParam. sendEvent drops any event whose id is empty, so every public method inherits
 * that rule.
 */
package com.zaltatro.fanxing.allinone.common.report;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一上报工具类
 */

public class EventReporter {

	public static void reportEvent(Context context, String eventId) {
		reportEventWithParam(context, eventId, "");
	}

	public static void reportEventWithParam(Context context, String eventId, String params) {
		reportEventWithTwoParams(context, eventId, params, null);
	}

	/**
	 * param2 is null when reached from reportEventWithParam; it is replaced with an empty string
	 * like the others.
	 */
	public static void reportEventWithTwoParams(Context context, String eventId, String param1, String param2) {
	    Map<String, String> map = new HashMap<String, String>();
	    putParam(map, "", param1 == null ? "" : param1);
	    putParam(map, "", param2 == null ? "" : param2);

		sendEvent(context, eventId, map);
    }

	public static void reportEventWithThreeParams(Context context, String eventId, String param1, String param2, String param3) {
		Map<String, String> map = new HashMap<String, String>();
		putParam(map, "", param1 == null ? "" : param1);
		putParam(map, "", param2 == null ? "" : param2);
		putParam(map, "", param3 == null ? "" : param3);

		sendEvent(context, eventId, map);
	}

	public static void reportEventWithMap(Context context, String eventId, String param1, String param2,
										  Map<String, String> map) {
		Map<String, String> mapParam = new HashMap<String, String>();
		putParam(mapParam, "", param1 == null ? "" : param1);
		putParam(mapParam, "", param2 == null ? "" : param2);
		// map must not be null here, unlike in reportStayTime. Its entries are copied last, so
		// they override any same-named keys already stored.
		mapParam.putAll(map);

		sendEvent(context, eventId, mapParam);
	}

	public static void reportEventWithThreeParamsAndMap(Context context, String eventId, String param1, String param2,
														String param3, Map<String, String> map) {
		Map<String, String> mapParam = new HashMap<String, String>();
		putParam(mapParam, "", param1 == null ? "" : param1);
		putParam(mapParam, "", param2 == null ? "" : param2);
		putParam(mapParam, "", param3 == null ? "" : param3);
		mapParam.putAll(map);

		sendEvent(context, eventId, mapParam);
	}

    /**
     * Every convenience method without a Context ends here, so their events carry a null Context.
     */
    public static void reportEventFull(String eventId, String label, String m3, long duration, long value) {
		Map<String, String> map = new HashMap<String, String>();
		putParam(map, "", label == null ? "" : label);
		putParam(map, "", m3 == null ? "" : m3);  //param3
		// Zero or negative numbers are left out; onEvent passes 0 and 0, so neither is added.
		if (duration > 0) {
			putParam(map, "", duration);
		}
		if (value > 0) {
			putParam(map, "", value);
		}
		// Writes the id, label and m3 to the debug log.
		AppLog.debug("", "" + eventId + "" + label + "" + m3);
		sendEvent(null, eventId, map);
    }

	public static void onEvent(String eventId) {
		reportEventFull(eventId, null, null, 0, 0);
	}

	public static void reportEventWithValue(String eventId, String label, long value) {
		reportEventFull(eventId, label, null, 0, value);
	}

	/**
	 * value1 is passed as the duration argument, so reportEventWithValues(id, 5, 7) sends a
	 * duration of 5 and a value of 7.
	 */
	public static void reportEventWithValues(String eventId, long value1, long value2) {
		reportEventFull(eventId, null, null, value1, value2);
	}

	public static void reportEventWithStats(String eventId, String label, long value1, long value2) {
		reportEventFull(eventId, label, null, value1, value2);
	}

	public static void reportEventWithLabel(String eventId, String label) {
		reportEventFull(eventId, label, null, 0, 0);
	}

	public static void reportEventWithLabels(String eventId, String label, String m3) {
		reportEventFull(eventId, label, m3, 0, 0);
	}

	public static void reportEventWithFourParams(Context context, String eventId, String param1, String param2,
												 String param3, String param4) {
		Map<String, String> map = new HashMap<String, String>();
		putParam(map, "", param1 == null ? "" : param1);
		putParam(map, "", param2 == null ? "" : param2);
		putParam(map, "", param3 == null ? "" : param3);
		putParam(map, "", param4 == null ? "" : param4);

		sendEvent(context, eventId, map);
	}

	/**
	 * A page view: the event id is the page's class name.
	 */
	public static void onPageResume(Context context) {
		// A null context reports nothing. Otherwise the full class name, such as
		// "com.example.MainActivity", is the id.
		if (context != null) {
			reportEvent(context, context.getClass().getName());
		}
	}

	/**
	 * How long a page was shown, in milliseconds, with the page's parameters.
	 */
	public static void reportStayTime(String page, long duration, Map<String, String> map) {
		Map<String, String> mapParam = new HashMap<String, String>();
		if (map != null) {
			mapParam.putAll(map);
		}
		// Put after the copy, so it replaces any "duration" entry from the caller's map; 1500 is
		// sent as "1500".
		mapParam.put("duration", String.valueOf(duration));
		sendEvent(null, page, mapParam);
	}

	private static void sendEvent(Context context, String eventId, Map<String, String> map) {
		// A null or empty id is dropped before reaching the statistics service.
		if(TextUtils.isEmpty(eventId)){
			return;
		}
		ModuleHolder.getService().getStatisticsService().reportWithContext(context, eventId, null, map);
		if (LiveModuleFactory.isModeZero()) {
		}
	}

	/**
	 * Skips an empty key or a null value; otherwise it stores value.toString(), so a long becomes
	 * its decimal string.
	 */
	private static void putParam(Map<String, String> map, String key, Object value) {
		if (TextUtils.isEmpty(key) || value == null) {
			return;
		}
		map.put(key, value.toString());
	}
}
