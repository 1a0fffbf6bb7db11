package com.zaltatro.fanxing.pro.base;

import org.json.JSONObject;

import java.util.Map;

/**
 * The step where a request's parameters are adjusted for its URL before they are signed; the
 * module defines no such per-URL rule, so the parameters pass unchanged.
 */
public class ParamsProcessor {
    /**
     * Any change is made in place on params; nothing is returned.
     */
    public static void processTable(String url, boolean isGet, Map<String, Object> params) {
    }

    public static void processJson(String url, boolean isGet, JSONObject params) {
    }
}
