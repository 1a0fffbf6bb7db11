package com.zaltatro.fanxing.core.common.data.cache;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * An in-memory key/value store. A value put with weak=true is held by a weak reference, so the
 * store does not keep views, delegates or screens alive.
 */
public class DataCache {
    private final CacheScope scope;
    private final Map<String, Object> values = new HashMap<String, Object>();

    public DataCache(CacheScope scope) {
        this.scope = scope;
    }

    public synchronized void put(String key, Object value) {
        put(key, value, false);
    }

    public synchronized void put(String key, Object value, boolean weak) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, weak ? new WeakReference<Object>(value) : value);
        }
    }

    /** The value under key if it is of the given type, else null. */
    public synchronized <T> T get(String key, Class<T> type) {
        Object value = values.get(key);
        if (value instanceof WeakReference) {
            value = ((WeakReference<?>) value).get();
        }
        return type.isInstance(value) ? type.cast(value) : null;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getOrDefault(String key, T defaultValue) {
        Object value = get(key, Object.class);
        return value != null ? (T) value : defaultValue;
    }

    public synchronized void remove(String key) {
        values.remove(key);
    }

    public synchronized void clear() {
        values.clear();
    }

    public CacheScope getScope() {
        return scope;
    }
}
