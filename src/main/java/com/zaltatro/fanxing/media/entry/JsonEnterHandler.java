/*
 * Turns a JSON entry request into a room-entry attempt: handleJson parses the request's JSON text,
 * flattens it into a string-valued map with toMap, and passes only the nested extra object to the
 * shared JsonEnterDispatcher, whose answer becomes the result. Usage setup and an entry event
 * follow only when parsing succeeds.
 */
package com.zaltatro.fanxing.media.entry;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.enterproxy.EnterProxy;
import com.zaltatro.fanxing.media.entry.dispatch.JsonEnterDispatcher;
import com.zaltatro.fanxing.statistics.StatisticsEvents;
import com.zaltatro.fanxing.ums.UmsHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonEnterHandler {
    public static boolean handleJson(Context context, EnterProxy.JsonRequest info) {
        boolean handled = false;
        String json = info.getJson();
        // An empty or null JSON string skips parsing, dispatch and reporting, and the method
        // returns false.
        if (!TextUtils.isEmpty(json)) {
            if (LogUtil.isDebug) {
                AppLog.verbose("FxJsonEntrance json = " + json);
            }
            try {
                JSONObject jObj = new JSONObject(json);
                Map jsonlist = toMap(jObj);
                //通过Json进入房间(房间信息包含在extra字段中)
                Object extra = jsonlist.get("extra");
                // extra reaches the dispatcher as a Map only when it was a JSON object, because
                // toMap turns nested objects into maps; a string, number or missing extra is
                // passed as null.
                handled = JsonEnterDispatcher.getInstance().handle(context, extra instanceof Map ? (Map) extra : null, info);
                // These run after dispatch whether or not the request was handled, but are skipped
                // when parsing throws.
                UmsHelper.init(context);
                EventReporter.reportEvent(context, StatisticsEvents.JSON_ENTER);
            } catch (JSONException e) {
                AppLog.printException(e);
                handled = false;
            }
        }

        return handled;
    }

    /**
     * 将json转换成map
     */
    private static Map toMap(JSONObject object) {
        // Nested objects recurse into nested maps and leaf values become strings, so
        // {"a":1,"b":{"c":true}} yields {a="1", b={c="true"}}.
        Map map = new HashMap();

        Iterator keys = object.keys();
        while (keys.hasNext()) {
            // A failure on one key is logged and only that key is lost; the loop goes on with the
            // remaining keys.
            try {
                String key = (String) keys.next();
                if (object.get(key) instanceof JSONObject) {
                    map.put(key, toMap((JSONObject) object.get(key)));

                } else if (object.get(key) instanceof JSONArray) {
                    scanJsonArray((JSONArray) object.get(key));
                } else {
                    Object value = object.get(key);//取出键key对应的对象
                    if (value instanceof Boolean) {
                        map.put(key, ((Boolean) value).toString());
                    } else if (value instanceof String) {
                        map.put(key, (String) value);
                    } else {
                        // Numbers and any other leaf values go through toString, so 12 is stored
                        // as "12".
                        map.put(key, value.toString());
                    }
                }
            } catch (JSONException e) {
                AppLog.printException(e);
            }
        }

        return map;
    }

    /**
     * 遍历数组
     */
    private static void scanJsonArray(JSONArray jsonArray) {
        // Recurses into nested objects and arrays at any depth; elements that are neither are
        // passed over.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                if (jsonArray.get(i) instanceof JSONObject) {
                    toMap((JSONObject) jsonArray.get(i));
                } else if (jsonArray.get(i) instanceof JSONArray) {
                    scanJsonArray((JSONArray) jsonArray.get(i));
                }
            } catch (JSONException e) {
                AppLog.printException(e);
            }
        }
    }
}
