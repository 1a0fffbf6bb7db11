package com.zaltatro.fanxing.core.common.data.cache;

/**
 * Names a data cache (for logs).
 */
public class CacheScope {
    private final String name;

    protected CacheScope(String name) {
        this.name = name;
    }

    public static CacheScope create(String name) {
        return new CacheScope(name);
    }

    public String getName() {
        return name;
    }
}
