package com.zaltatro.fanxing.pro.imp.rank;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;

/**
 * Base of the rank requests: a GET whose data is read as the listener's type.
 */
public class RankListCallback extends BaseProtocol {

    public RankListCallback(Context context) {
        super(context);
        // Every rank request is a GET.
        setGetMethod(true);
    }

    /** Gets one rank answer: onSuccess with the parsed data, or onFail with the error code. */
    public abstract static class Listener<T> {
        protected abstract void onSuccess(T data);

        protected abstract void onFail(int errorCode);
    }

    protected <T> void request(String url, final Class<T> type, final Listener<T> listener) {
        // The text is parsed with the listener's class here, so malformed JSON reaches onFail as
        // 200001 instead of throwing.
        request(null, url, new ProtocolCallback<String>(String.class) {
            @Override
            public void onSuccess(String data, long time) {
                T result;
                try {
                    result = new Gson().fromJson(data, type);
                } catch (RuntimeException e) {
                    listener.onFail(200001);
                    return;
                }
                listener.onSuccess(result);
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                // Only the code reaches the listener; the message and the error kind are dropped.
                listener.onFail(code);
            }
        });
    }
}
