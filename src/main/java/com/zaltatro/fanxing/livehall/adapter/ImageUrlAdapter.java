package com.zaltatro.fanxing.livehall.adapter;

/**
 * The cover URL a room card loads: the room's image path as given, or empty.
 */
public class ImageUrlAdapter {

    public static String formatImageUrl(String url) {
        // Null becomes empty and surrounding spaces are dropped, so this never returns null.
        return url == null ? "" : url.trim();
    }
}
