package com.zaltatro.fanxing.allinone.common.network.http;

import org.apache.http.Header;

/**
 * Callback of a raw GET/POST: the status, headers and body bytes; onComplete runs after either.
 */
public abstract class HttpResponseCallback {
    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    /**
     * Empty by default; override for work that must run on both outcomes.
     */
    public void onComplete() {
    }
}
