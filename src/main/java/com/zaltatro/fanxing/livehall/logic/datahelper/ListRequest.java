package com.zaltatro.fanxing.livehall.logic.datahelper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.protocol.ProtocolCodes;

/**
 * One list request of the live hall: the answer's data parsed into a class is posted to the
 * list's handler under the success code; a failure is posted under the fail code (no network as
 * 1111016, a fatal server code as itself with its message).
 */
public class ListRequest extends BaseProtocol {

    public static final int NO_NETWORK = 1111016;

    ListRequest(Context context) {
        super(context);
        // Every list request is a GET.
        setGetMethod(true);
    }

    <T> void send(ConfigKey key, String url, final Class<T> type, final Handler handler,
            final int successCode, final int failCode) {
        // With a key the URL is read from config and url is ignored.
        String target = key != null ? ConfigManager.getInstance().getString(key) : url;
        request(key, target, new ProtocolCallback<String>(String.class) {
            @Override
            public void onSuccess(String data, long time) {
                T result = null;
                try {
                    result = new Gson().fromJson(data, type);
                } catch (RuntimeException e) {
                    // a broken page is reported as an empty answer
                }
                // Posted even when parsing failed, so the handler must accept a null obj under the
                // success code.
                handler.sendMessage(Message.obtain(handler, successCode, result));
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                // No network goes out as 1111016, whatever the code.
                if (error == ProtocolError.NO_NETWORK) {
                    handler.sendMessage(Message.obtain(handler, NO_NETWORK, msg));
                } else if (ProtocolCodes.isFatalError(code)) {
                    // A fatal code goes out as the message's what, so handlers must keep those
                    // values apart from their own codes.
                    handler.sendMessage(Message.obtain(handler, code, msg));
                } else {
                    handler.sendMessage(Message.obtain(handler, failCode, msg));
                }
            }
        });
    }
}
