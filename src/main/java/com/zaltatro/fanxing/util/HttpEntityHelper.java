/*
 * Builds a UTF-8 form-encoded request body from the map, one pair per entry in the map's iteration
 * order; the map must not be null.
 */
package com.zaltatro.fanxing.util;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns request parameters into a form-encoded (UTF-8) body.
 */
public class HttpEntityHelper {
    public static HttpEntity toEntity(Map<String, Object> params) {
        List<NameValuePair> pairs = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values go through String.valueOf(Object), so a null value is sent as the text "null"
            // and an Integer 5 as "5".
            pairs.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
        }
        try {
            return new UrlEncodedFormEntity(pairs, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
