/*
 * Sends the userId parameter to the clear-history URL through BaseProtocol.request and relays the
 * outcome to a LiveRequestCallback. The answer's data text is passed on unchanged, and a failure
 * passes on only its code and message.
 */
package com.zaltatro.fanxing.pro.imp;

import android.content.Context;

import com.zaltatro.fanxing.livehall.logic.LiveRequestCallback;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;

/**
 * Clears the viewer's watch history; the answer's data is "success" when it was cleared.
 */
public class ClearHistoryRequest extends BaseProtocol {

    public static final String URL = "http://show.example/mfx/history/clear";

    public ClearHistoryRequest(Context context) {
        super(context);
    }

    public void request(long userId, final LiveRequestCallback<String> callback) {
        put("userId", userId);
        // String.class makes ProtocolCallback.parse return the data text as it is, and success()
        // forwards it to onSuccess.
        request(null, URL, new ProtocolCallback<String>(String.class) {
            @Override
            public void onSuccess(String data, long time) {
                callback.onSuccess(data);
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                // The ProtocolError is dropped here; the caller gets only the code and the
                // message.
                callback.onFail(code, msg);
            }
        });
    }
}
