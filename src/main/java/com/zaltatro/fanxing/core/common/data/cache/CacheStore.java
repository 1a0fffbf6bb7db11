package com.zaltatro.fanxing.core.common.data.cache;

/**
 * The data cache under the name the live room's cache uses.
 */
public class CacheStore extends DataCache {
    public CacheStore(CacheConfig config) {
        super(config);
    }
}
