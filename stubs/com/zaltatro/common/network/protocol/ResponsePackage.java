/*
 * Stand-in for the host app's ResponsePackage (also reached as ResponseHandler): receives the
 * body (or the failure) of a request and fills the caller's result from it.
 */
package com.zaltatro.common.network.protocol;

import com.zaltatro.common.network.NetworkConstants;

import org.apache.http.Header;

public interface ResponsePackage<T> {
    void setContext(byte[] body);

    void onHeaderException(int statusCode, String statusLine, int httpCode, Header[] headers);

    void onContentException(int statusCode, String content, int httpCode, byte[] body);

    void getResponseData(T result);

    NetworkConstants.ResponseType getResponseType();
}
