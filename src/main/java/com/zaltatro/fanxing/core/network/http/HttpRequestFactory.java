package com.zaltatro.fanxing.core.network.http;

import com.zaltatro.fanxing.allinone.base.net.request.RequestBuilder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Hands out a new request builder of the net library for each call; the factory names are
 * aliases of one another.
 */
public class HttpRequestFactory {
    public static RequestBuilder newRequest() {
        return new RequestBuilder();
    }

    public static RequestBuilder create() {
        return newRequest();
    }

    public static RequestBuilder newBuilder() {
        return newRequest();
    }

    public static RequestBuilder getInstance() {
        return newRequest();
    }

    public static RequestBuilder createGet() {
        return newRequest().get();
    }

    public static int getDefaultClientType() {
        return 0;
    }

    /**
     * Remembers the tags cancelled so far.
     */
    public static class RequestTracker {
        private static final RequestTracker INSTANCE = new RequestTracker();
        private final Set<String> cancelled = Collections.synchronizedSet(new HashSet<String>());

        public static RequestTracker getInstance() {
            return INSTANCE;
        }

        public void cancel(String tag) {
            if (tag != null) {
                cancelled.add(tag);
            }
        }

        public boolean isCancelled(String tag) {
            return tag != null && cancelled.contains(tag);
        }
    }
}
