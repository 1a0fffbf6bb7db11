package com.zaltatro.fanxing.allinone.base.bi.event;

import java.util.LinkedHashMap;
import java.util.Map;

/* Stand-in for the maker's BI event SDK: the ordered key/value parameters of one BI event. */
public class BiParams {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static BiParams create(String key, Object value) {
        return new BiParams().put(key, value);
    }

    public BiParams put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Map<String, Object> toMap() {
        return values;
    }
}
