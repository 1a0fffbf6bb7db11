package com.zaltatro.fanxing.pro.base;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the URLs whose requests were cancelled; a cancelled URL's answers are not delivered.
 */
public class ProtocolManager {
    private static final ProtocolManager INSTANCE = new ProtocolManager();
    private final Set<String> cancelled = Collections.synchronizedSet(new HashSet<String>());

    public static ProtocolManager getInstance() {
        return INSTANCE;
    }

    public void cancel(String url) {
        if (url != null) {
            cancelled.add(url);
        }
    }

    public boolean isCancelled(String url) {
        // Checking removes the mark, so one cancel drops only the first answer checked for that
        // URL afterwards.
        return url != null && cancelled.remove(url);
    }
}
