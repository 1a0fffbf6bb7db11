/*
 * Stand-in for the host app's StringUtil: string splitting and URL encoding.
 */
package com.zaltatro.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class StringUtil {
    /** Splits on the literal separator; a null string gives an empty array. */
    public static String[] split(String s, String separator) {
        if (s == null) {
            return new String[0];
        }
        return s.split(Pattern.quote(separator));
    }

    public static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
