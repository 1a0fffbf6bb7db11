package com.zaltatro.fanxing.allinone.common.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ids unique within the process, such as notification ids; the first is 1.
 */
public class IdGenerator {
    private static final AtomicInteger last = new AtomicInteger();

    public static int nextId() {
        // Atomic, so two threads never get the same id. After Integer.MAX_VALUE it wraps to
        // negative values.
        return last.incrementAndGet();
    }
}
