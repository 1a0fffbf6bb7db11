package com.zaltatro.fanxing.allinone.base.core.json;

import com.google.gson.Gson;

/* Stand-in for the maker's base SDK JSON helper: hands on to Gson. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
