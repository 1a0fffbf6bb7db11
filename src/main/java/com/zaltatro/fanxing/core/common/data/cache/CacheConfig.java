package com.zaltatro.fanxing.core.common.data.cache;

/**
 * The scope of a CacheStore, under the name its callers use.
 */
public class CacheConfig extends CacheScope {
    private CacheConfig(String name) {
        super(name);
    }

    public static CacheConfig create(String name) {
        return new CacheConfig(name);
    }
}
