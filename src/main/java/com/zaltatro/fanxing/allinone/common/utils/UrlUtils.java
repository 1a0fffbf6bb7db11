package com.zaltatro.fanxing.allinone.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL text helpers.
 */
public class UrlUtils {
    /** The text form-encoded as UTF-8, so it can stand as one query value; null gives "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Spaces become "+" and reserved characters are escaped, e.g. "a b&c" gives "a+b%26c".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so text comes back unencoded only if the encoder throws.
            return text;
        }
    }
}
