package com.zaltatro.fanxing.allinone.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns request parameters into the text their sign is computed from.
 */
public class JsonUtils {
    /**
     * The top-level fields of a JSON object, sorted by name; values as text.
     */
    public static Map<String, String> parseJson(String json) {
        // TreeMap keeps the keys sorted by name, so the sign text has one order whatever order the
        // JSON had.
        Map<String, String> map = new TreeMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            // Invalid JSON is only logged, and the result is then an empty map.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * "key=value" pairs joined with "&" in the map's order; values URL-encoded when encode is set.
     */
    public static String buildSignContent(boolean encode, Map<String, String> params) {
        // Example: {a="x y", b="2"} with encode gives "a=x+y&b=2". An empty map gives "".
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = entry.getValue();
            if (encode) {
                try {
                    // On any encoding error the value is appended unencoded.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (Exception ignored) {
                }
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }
}
