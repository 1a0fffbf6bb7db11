package com.zaltatro.fanxing.allinone.common.apm.util;

/**
 * Turns a URL into the form APM records it under: the query and fragment are dropped.
 */
public class ApmUrlUtil {
    public static String processUrl(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int q = url.indexOf('?');
        if (q >= 0) {
            end = q;
        }
        int f = url.indexOf('#');
        // Cuts at whichever of ? or # comes first: both a/b#x?y and a/b?x#y give a/b.
        if (f >= 0 && f < end) {
            end = f;
        }
        return url.substring(0, end);
    }
}
