package com.zaltatro.fanxing.livehall.logic;

/**
 * The answer of a live-hall data request: the parsed data, or the error code and message.
 */
public interface DataCallback<T> {

    void onSuccess(T data);

    /**
     * FollowStateHelper reports an answer that cannot be parsed as 200001.
     */
    void onFail(int errorCode, String errorMessage);
}
