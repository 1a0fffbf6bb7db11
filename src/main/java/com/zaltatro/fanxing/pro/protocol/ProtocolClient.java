/*
 * Sends requests through the net library's RequestBuilder, adding the client type and headers set
 * on this instance. The status code and body text are relayed to a
 * RequestCallbacks.ResponseListener. request is a plain GET, and post also carries an HttpEntity.
 * On failure a Callback listener first receives the transport exception, so it can read it through
 * getException inside onFailure.
 */
package com.zaltatro.fanxing.pro.protocol;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.base.net.request.RequestBuilder;
import com.zaltatro.fanxing.allinone.base.net.result.NetResult;
import com.zaltatro.fanxing.pro.base.RequestCallbacks;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.util.Map;

/**
 * The raw client of the protocols: sends a GET or POST through the net library and tells the
 * listener the status and the body text on the main thread.
 */
public class ProtocolClient {
    /**
     * These two fields are read at send time, so a new value affects only requests sent
     * afterwards.
     */
    private int clientType;
    private Header[] headers;

    /**
     * A listener that also keeps the exception of a failed transport.
     */
    public abstract static class Callback implements RequestCallbacks.ResponseListener {
        /**
         * Set only by send, on a failed request whose throwable is an Exception; it stays null
         * otherwise.
         */
        private Exception exception;

        public Exception getException() {
            return exception;
        }

        @Override
        public void onFinish() {
        }
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    /**
     * Headers sent with every later request of this client.
     */
    public void setHeaders(Header[] headers) {
        this.headers = headers;
    }

    /**
     * Same as get; this entry point never chooses POST.
     */
    public void request(Context context, String url, Map<String, ?> params, RequestCallbacks.ResponseListener listener) {
        get(context, url, params, listener);
    }

    public void get(Context context, String url, Map<String, ?> params, RequestCallbacks.ResponseListener listener) {
        send(new RequestBuilder().url(url).get().params(params), listener);
    }

    public void post(Context context, String url, Map<String, ?> params, HttpEntity entity, RequestCallbacks.ResponseListener listener) {
        send(new RequestBuilder().url(url).post().params(params).entity(entity), listener);
    }

    /**
     * A null listener is allowed: both result paths check for it and then drop the result.
     */
    private void send(RequestBuilder builder, final RequestCallbacks.ResponseListener listener) {
        builder.clientType(clientType).headers(headers).enqueue(new ResponseCallback<String>() {
            @Override
            public void onSuccess(NetResult<String> result) {
                if (listener != null) {
                    listener.onSuccess(result.statusCode, result.data);
                }
            }

            @Override
            public void onFailure(NetResult<String> result) {
                if (listener == null) {
                    return;
                }
                // The exception is stored before onFailure is called, so the listener can inspect
                // it there.
                if (listener instanceof Callback && result.throwable instanceof Exception) {
                    ((Callback) listener).exception = (Exception) result.throwable;
                }
                listener.onFailure(result.statusCode, result.data);
            }
        });
    }
}
