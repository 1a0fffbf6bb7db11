package com.zaltatro.fanxing.allinone.common.network.http;

/**
 * What the requester's cache holds for a key.
 */
public class HttpCacheStore {
    public static class CacheResult {
        public String content;
        public long cacheTime;
    }
}
