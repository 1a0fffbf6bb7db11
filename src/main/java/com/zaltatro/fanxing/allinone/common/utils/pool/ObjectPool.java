package com.zaltatro.fanxing.allinone.common.utils.pool;

import java.util.ArrayDeque;

/**
 * A bounded pool of reusable objects: acquire() hands out a released one or makes a new one,
 * release() keeps at most maxSize objects for reuse.
 */
public class ObjectPool<T> {
    public interface Factory<T> {
        T create();
    }

    private final Factory<T> factory;
    private final int maxSize;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public ObjectPool(Factory<T> factory, int maxSize) {
        this.factory = factory;
        this.maxSize = maxSize;
    }

    public synchronized T acquire() {
        T t = free.poll();
        // An empty pool makes a new object, so acquire never waits and maxSize does not cap the
        // objects in use.
        return t != null ? t : factory.create();
    }

    public synchronized void release(T t) {
        // Null, objects already held (contains scans by equals) and objects past maxSize are
        // dropped, and a maxSize of 0 keeps none. push and poll share the head, so the last
        // released object is reused first.
        if (t != null && free.size() < maxSize && !free.contains(t)) {
            free.push(t);
        }
    }
}
