package com.zaltatro.fanxing.helper.url;

/**
 * Rewrites an address before a web view loads it. No rewrite rule is configured in this build, so
 * every address is loaded as given.
 */
public class UrlConverter {
    public static String convert(String url) {
        // Returns the same reference, null included.
        return url;
    }
}
