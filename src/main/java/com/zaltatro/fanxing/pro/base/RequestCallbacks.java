package com.zaltatro.fanxing.pro.base;

/**
 * Listeners of the raw protocol client.
 */
public interface RequestCallbacks {
    /**
     * The HTTP status and the body text; onFinish runs after either.
     */
    interface ResponseListener {
        void onSuccess(int statusCode, String content);

        void onFailure(int statusCode, String content);

        /**
         * Work that must happen either way belongs here, not in the other two.
         */
        void onFinish();
    }
}
