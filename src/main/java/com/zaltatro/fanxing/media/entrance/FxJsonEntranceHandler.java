/*
 * Turns an entrance's JSON text into a map, takes its nested "extra" object, and lets
 * JsonEntranceRouter dispatch on it; then it starts a UMS session and reports an entrance event.
 * toMap copies nested objects as nested maps and turns every scalar into a String. Arrays are
 * walked but never stored, so a key holding an array does not appear in the map. handle returns
 * true only when the router says a route handled the entrance.
 */
package com.zaltatro.fanxing.media.entrance;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.enterproxy.EnterProxy;
import com.zaltatro.fanxing.media.entrance.route.JsonEntranceRouter;
import com.zaltatro.fanxing.statistics.StatKeys;
import com.zaltatro.fanxing.ums.UmsSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 入口：解析 json 并按其中的 extra 参数分发
 */
public class FxJsonEntranceHandler {

    public static boolean handle(Context context, EnterProxy.JsonEntrance entrance) {

        boolean invoked = false;

        String json = entrance.getJson();

        // Null or empty JSON returns false before anything is parsed or reported.
        if (TextUtils.isEmpty(json)) {
            return false;
        }

        if (LogUtil.isDebug)
            AppLog.verbose("FxJsonEntrance json = " + json);

        try {
            JSONObject obj = new JSONObject(json);
            Map map = toMap(obj);

            // extra is null when the key is missing or not an object; for example, "extra":"x"
            // gives null rather than a string.
            Map extra = map.get("extra") instanceof Map ? (Map) map.get("extra") : null;

            invoked = JsonEntranceRouter.getInstance().dispatch(context, extra, entrance);

            // 记录上报事件
            UmsSession.start(context);
            // Reporting runs whether or not dispatch succeeded, but it is skipped when the text is
            // not valid JSON.
            EventReporter.reportEvent(context, StatKeys.ENTRANCE_EVENT);
        
        } catch (JSONException e) {
            AppLog.printException(e);
        }

        return invoked;
    }

    private static Map toMap(JSONObject object) {
        Map map = new HashMap();
        Iterator keysItr = object.keys();

        while (keysItr.hasNext()) {
            String key;
            try {
                key = (String) keysItr.next();

                // Each value is fetched again with object.get in every branch; the key comes from
                // keys(), so the lookups find the same value.
                if (object.get(key) instanceof JSONObject) {

                    Map value = (Map) toMap((JSONObject) object.get(key));

                    map.put(key, value);

                } else if (object.get(key) instanceof JSONArray) {

                    // The maps built from the array's elements are thrown away, so array contents
                    // never reach the caller.
                    walkArray((JSONArray) object.get(key));

                } else {

                    Object value = object.get(key);

                    // 非字符串的值统一转为字符串
                    if (value instanceof Boolean) {

                        map.put(key, ((Boolean) value).toString());

                    } else if (value instanceof String) {

                        map.put(key, value);

                    } else {
                        // Numbers and other values become strings, so 1021 becomes "1021". A JSON
                        // null becomes its toString form, "null".
                        map.put(key, value.toString());
                    }
                }
            } catch (JSONException e) {
                // A key that fails is skipped, and the remaining keys are still converted.
                AppLog.printException(e);
            }

        }
        return map;
    }

    private static void walkArray(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                if (array.get(i) instanceof JSONObject) {
                    toMap((JSONObject) array.get(i));
                } else if (array.get(i) instanceof JSONArray) {
                    walkArray((JSONArray) array.get(i));
                }
            } catch (JSONException e) {
                AppLog.printException(e);
            }
        }
    }
}
