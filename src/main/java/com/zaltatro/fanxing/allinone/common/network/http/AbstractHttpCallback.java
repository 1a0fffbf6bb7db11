/*
 * Turns the string-level response callbacks into a narrower template. The three inherited entry
 * points are final and only forward: onSuccess goes to handleSuccess, onFailure to handleFailure,
 * and onComplete to the onFinish hook. Subclasses implement the two handlers and cannot bypass
 * this forwarding.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import org.apache.http.Header;

public abstract class AbstractHttpCallback extends StringResponseHandler {

    private RequestParams mParams;

    public AbstractHttpCallback(RequestParams params) {
        this.mParams = params;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        handleFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        handleSuccess(statusCode, headers, responseString);
    }

    @Override
    public final void onComplete() {
        onFinish();
    }

    protected abstract void handleSuccess(int statusCode, Header[] headers, String responseString);

    protected abstract void handleFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

    /**
     * Runs when onComplete is delivered. It does nothing unless a subclass overrides it.
     */
    protected void onFinish() {

    }

}
