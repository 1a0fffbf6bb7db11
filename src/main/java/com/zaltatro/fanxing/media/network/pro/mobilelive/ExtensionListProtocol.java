/*
 * Fetches the room list for a given liveType and entrance, parsed by ListProtocolCallback into a
 * List of RoomInfo as described by a Gson TypeToken. The list or the failure code and message go
 * to the caller's DataCallback, and each outcome is logged when logging is on.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.livehall.logic.DataCallback;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ListProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import java.util.List;

/**
 * 拓展页列表
 */

public class ExtensionListProtocol extends BaseProtocol {

    public ExtensionListProtocol(Context context) {
        super(context);
    }

    public void getExtensionList(int liveType, int entrance, final DataCallback<List<RoomInfo>> callback) {
        put("liveType", liveType);
        put("entrance", entrance);
        // The anonymous TypeToken subclass keeps the generic List<RoomInfo> type, which a plain
        // class literal loses to erasure.
        super.request(FxConfigKeys.EXTENSION_LIST, ConfigManager.getInstance().getConfig(FxConfigKeys.EXTENSION_LIST), new ListProtocolCallback<RoomInfo>(RoomInfo.class, new TypeToken<List<RoomInfo>>() {
        }.getType()) {
            @Override
            public void onListSuccess(List<RoomInfo> entities) {
                if (callback != null) {
                    if (AppLog.isLogEnabled()) {
                        AppLog.debug("GetExtensionListProtocol", "GetExtensionListProtocol --> success" + entities);
                    }
                    // An exception thrown by the caller's onSuccess is caught and printed, so it
                    // does not spread back into the protocol callback; onFail below has no such
                    // guard.
                    try {
                        callback.onSuccess(entities);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                // With a null callback the failure is dropped without logging.
                if (callback != null) {
                    if (AppLog.isLogEnabled()) {
                        AppLog.debug("GetExtensionListProtocol", "GetExtensionListProtocol --> fail" + msg + error);
                    }
                    callback.onFail(code, msg);
                }
            }
        });
    }
}
