package com.zaltatro.fanxing.allinone.common.network.http;

import java.util.LinkedHashMap;

/**
 * Parameters of a raw GET/POST, kept in insertion order; values are sent as String.valueOf.
 */
public class RequestParams extends LinkedHashMap<String, Object> {
    /**
     * Returns this so calls chain; a repeated key replaces its value but keeps the position of its
     * first insertion.
     */
    public RequestParams add(String key, Object value) {
        put(key, value);
        return this;
    }
}
