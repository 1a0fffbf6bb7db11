/*
 * Fetches a list of room entries for a live type and entrance and passes it to the caller's
 * callback. requestExtensionList stores both values as request parameters, then sends the request
 * under the EXTENSION_LIST key to the address read from ConfigManager. A ListResponseCallback
 * parses the reply into RoomInfo objects using the TypeToken and routes it to onSuccess or fail.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.config.FxConfigKey;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.FailInfo;
import com.zaltatro.fanxing.pro.base.ListResponseCallback;
import com.zaltatro.fanxing.pro.imp.classify.RoomInfo;

import java.util.List;

public class GetExtensionListProtocol extends BaseProtocol {

    public GetExtensionListProtocol(Context context) {
        super(context);
    }

    /**
     * With a null callback the request is still sent, but both outcomes are dropped.
     */
    public void requestExtensionList(int roomType, int entrance, final com.zaltatro.fanxing.livehall.logic.RequestCallback<List<RoomInfo>> callback) {
        put("liveType", roomType);
        put("entrance", entrance);

        super.request(FxConfigKey.EXTENSION_LIST,
                ConfigManager.getInstance().getConfig(FxConfigKey.EXTENSION_LIST),
                new ListResponseCallback<RoomInfo>(RoomInfo.class, new TypeToken<List<RoomInfo>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<RoomInfo> list) {
                        if (callback != null) {
                            AppLog.debug("GetExtensionListProtocol", "GetExtensionListProtocol --> success" + list);
                            // Exceptions thrown by the caller's handler are caught and printed so
                            // they do not propagate into the response callback.
                            try {
                                callback.onSuccess(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void fail(int errorCode, String desc, FailInfo failParams) {
                        if (callback != null) {
                            AppLog.debug("GetExtensionListProtocol", "GetExtensionListProtocol --> fail" + desc + failParams);
                            // Only the code and description reach the caller; FailInfo is only
                            // logged.
                            callback.onFail(errorCode, desc);
                        }
                    }
                });
    }
}
