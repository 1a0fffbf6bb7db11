/*
 * Posts a notice for a star's room, sending entrance 1, the room id and the star's kugou id to the
 * address ConfigManager holds for EXTENSION_ENTER_NOTIFY. Failures reach the caller through
 * DataCallback.onFail, while a successful response is only written to the debug log.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.livehall.logic.DataCallback;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;

/**
 * 观众进入拓展页提示入驻
 */

public class ExtensionEnterNotifyProtocol extends BaseProtocol {


    public ExtensionEnterNotifyProtocol(Context context) {
        super(context);
    }

    /**
     * entrance is fixed at 1 here, while ExtensionListProtocol lets the caller choose it. The URL
     * is looked up in ConfigManager on each call.
     */
    public void postEnterRoomNotify(long starRoomId, long starKugouId, final DataCallback<String> callback) {
        put("entrance", 1);
        put("roomId", starRoomId);
        put("starKugouId", starKugouId);
        setGetMethod(false);
        super.request(FxConfigKeys.EXTENSION_ENTER_NOTIFY, ConfigManager.getInstance().getConfig(FxConfigKeys.EXTENSION_ENTER_NOTIFY), new ProtocolCallback<String>(String.class) {

            @Override
            public void success(String o, long time) {
                // success passes the body straight to onSuccess, so the logging there is the only
                // handling a success gets.
                onSuccess((String) o, time);
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                // A null callback skips both logging and delivery. With a callback, the code and
                // message are passed on, but the ProtocolError only reaches the log.
                if (callback != null) {
                    if (AppLog.isLogEnabled()) {
                        AppLog.debug("PostExtensionEnterRoomNotifyProtocol", "PostExtensionEnterRoomNotifyProtocol --> fail" + msg + error);
                    }
                    callback.onFail(code, msg);
                }
            }

            @Override
            public void onSuccess(String s, long finishedTime) {
                // Nothing is forwarded to callback here; the null check only gates the debug log,
                // so the caller gets no onSuccess call.
                if (callback != null) {
                    if (AppLog.isLogEnabled()) {
                        AppLog.debug("PostExtensionEnterRoomNotifyProtocol", "PostExtensionEnterRoomNotifyProtocol --> success" + s);
                    }
                }
            }
        });
    }
}
