/*
 * Sends one request that sets the open-live notification switch for several stars at once, then
 * reports plain success or the failure with its code and kind.
 */
package com.zaltatro.fanxing.pro.imp.subscribe;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.imp.RequestSource;
import com.zaltatro.fanxing.pro.protocol.FailInfo;

import java.util.List;

/**
 * Turns the open-live notification on (1) or off (0) for a batch of stars.
 */
public class SubscribeRequest extends BaseProtocol {

    public static final String URL = "http://show.example/mfx/follow/subscribe";

    public interface Callback<T> {
        void onSuccess(T t);

        void onFail(int code, String message, FailInfo failInfo);
    }

    public SubscribeRequest(Context context) {
        super(context);
    }

    public void post(List<Long> userIds, int subscribe, RequestSource source, final Callback<Boolean> callback) {
        // The ids are joined with commas, e.g. [12, 34] becomes "12,34"; an empty list sends an
        // empty string.
        put("userIds", TextUtils.join(",", userIds));
        put("subscribe", subscribe);
        put("source", source.value);
        // The body is not read: any successful answer is reported as Boolean.TRUE.
        request(null, URL, new ProtocolCallback<String>(String.class) {
            @Override
            public void onSuccess(String data, long time) {
                callback.onSuccess(Boolean.TRUE);
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                // The protocol error kind is wrapped in FailInfo, so callers see the code, the
                // message and the kind together.
                callback.onFail(code, msg, new FailInfo(error));
            }
        });
    }
}
