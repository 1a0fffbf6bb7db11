/*
 * Sends a POST telling the server a room was entered from entrance 1, with the room id and star id
 * as parameters, to the address configured under EXTENSION_ENTER_ROOM_NOTIFY. Failures are passed
 * to the caller's callback as a code and description, while a success result is only logged, so
 * the callback hears nothing on success.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.config.FxConfigKey;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.FailInfo;
import com.zaltatro.fanxing.pro.base.ObjectResponseCallback;

public class PostExtensionEnterRoomNotifyProtocol extends BaseProtocol {

    public PostExtensionEnterRoomNotifyProtocol(Context context) {
        super(context);
    }

    public void postEnterRoomNotify(long roomId, long starkugouId, final com.zaltatro.fanxing.livehall.logic.RequestCallback<String> callback) {
        put("entrance", 1);
        put("roomId", roomId);
        put("starKugouId", starkugouId);

        // Switches this request from GET to POST and is set before request so it applies to this
        // call.
        setGetMethod(false);
        super.request(FxConfigKey.EXTENSION_ENTER_ROOM_NOTIFY,
                ConfigManager.getInstance().getConfig(FxConfigKey.EXTENSION_ENTER_ROOM_NOTIFY),
                new ObjectResponseCallback<String>(String.class) {
                    @Override
                    public void success(Object result, long times) {
                        // The reply is parsed as String.class, so the cast holds, and a null
                        // result passes through as null.
                        onSuccess((String) result, times);
                    }

                    @Override
                    public void fail(int errorCode, String desc, FailInfo failParams) {
                        if (callback != null) {
                            AppLog.debug("PostExtensionEnterRoomNotifyProtocol", "PostExtensionEnterRoomNotifyProtocol --> fail" + desc + failParams);
                            callback.onFail(errorCode, desc);
                        }
                    }

                    public void onSuccess(String result, long times) {
                        if (callback != null) {
                            AppLog.debug("PostExtensionEnterRoomNotifyProtocol", "PostExtensionEnterRoomNotifyProtocol --> success" + result);
                        }
                    }
                });
    }

}
