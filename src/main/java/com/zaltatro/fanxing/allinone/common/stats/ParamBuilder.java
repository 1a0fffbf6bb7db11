/*
 * Collects string key-value pairs and renders them as JSON text with each double quote escaped,
 * for embedding inside another quoted string.
 */
package com.zaltatro.fanxing.allinone.common.stats;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ParamBuilder {

    private Map<String, String> params = new HashMap<String, String>();

    public static ParamBuilder create() {
        return new ParamBuilder();
    }

    private ParamBuilder() {
        super();
    }

    public ParamBuilder put(String key, Object value) {
        // Null or empty keys are skipped and null values become ""; a repeated key keeps the last
        // value.
        if (!TextUtils.isEmpty(key)) {
            if (value == null) {
                value = "";
            }
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public String toJsonString() {
        if (!params.isEmpty()) {
            String json = GsonUtils.toJsonString(params);
            // Each " becomes \"; an empty builder returns "" without calling GsonUtils.
            return json.replace("\"", "\\\"");
        }
        return "";
    }
}
