/*
 * Keeps answer text in one process-wide map keyed by string, stamping each entry with the store
 * time in epoch milliseconds. A second put for the same key replaces the first entry.
 */
package com.zaltatro.fanxing.pro.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The answers kept by key in memory, with the time they were stored.
 */
public class ProtocolCache {
    private static final Map<String, Entry> CACHE = new ConcurrentHashMap<>();

    public static class Entry {
        public String content;
        public long cacheTime;
    }

    public static void put(String key, String content) {
        // ConcurrentHashMap rejects null keys and values, so such a put is dropped silently
        // instead of throwing.
        if (key == null || content == null) {
            return;
        }
        Entry entry = new Entry();
        entry.content = content;
        entry.cacheTime = System.currentTimeMillis();
        CACHE.put(key, entry);
    }

    public static Entry get(String key) {
        // ConcurrentHashMap.get throws on a null key, hence the guard; an unknown key also gives
        // null.
        return key == null ? null : CACHE.get(key);
    }
}
