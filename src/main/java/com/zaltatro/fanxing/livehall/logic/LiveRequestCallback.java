package com.zaltatro.fanxing.livehall.logic;

/**
 * The answer of a live-hall request: the data, or the error code and message.
 */
public interface LiveRequestCallback<T> {

    void onSuccess(T data);

    /**
     * Called instead of onSuccess when the request fails.
     */
    void onFail(int errorCode, String errorMessage);
}
