package com.zaltatro.fanxing.pro.imp.subscribe;

/** Gets the subscribe info of a star; null when the request failed. */
public abstract class SubscribeResultCallback {
    /**
     * Also null when the response body could not be parsed.
     */
    protected abstract void onResult(SubscribeInfo subscribeInfo);
}
