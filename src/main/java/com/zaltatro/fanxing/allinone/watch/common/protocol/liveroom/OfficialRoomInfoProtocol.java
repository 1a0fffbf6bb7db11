/*
 * Fetches official-channel room info for one room id. The URL comes from the channelRoomInfo
 * config value, and the result is relayed through a wrapper that logs errors and results, then
 * forwards each event to the caller's handler.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.AppLogger;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.core.ServiceLocator;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelRoomInfo;

public class OfficialRoomInfoProtocol extends HttpRequestClient {
    private String basePath = "";
    private String path = "/biz/ChannelVServices/RoomLiveService.RoomLiveService.getRoomInfoForMob/";

    public OfficialRoomInfoProtocol(Context context) {
        super(context);
        setRetryCount(0);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        // Returns no default key, so the URL is built entirely from the channelRoomInfo config in
        // requestRoomInfo.
        return null;
    }

    public void requestRoomInfo(long roomId, HttpCallbacks.ObjectCallback<OfficialChannelRoomInfo> objectHandler) {
        String config = getConfig(HttpConfigKeys.channelRoomInfo);
        // In mode zero the config is a format pattern that takes the id; otherwise the id and a
        // slash are appended, so roomId 123 gives config + "123/".
        String format = ServiceLocator.isModeZero() ? String.format(config, Long.valueOf(roomId)) : config + roomId + "/";
        // No request params are sent, and objectHandler may be null. Each callback checks it
        // before forwarding.
        request(format, null, new HttpCallbacks.ObjectCallback<OfficialChannelRoomInfo>() {
            @Override
            public void onFinish() {
                if (objectHandler != null) {
                    objectHandler.onFinish();
                }
            }

            @Override
            public void onError(Integer code, String msg) {
                AppLogger.debug("", "GetOcLiveRoomInfoProtocol == " + msg);
                if (objectHandler != null) {
                    objectHandler.onError(code, msg);
                }
            }

            @Override
            public void onObject(OfficialChannelRoomInfo object) {
                AppLogger.debug("", "GetOcLiveRoomInfoProtocol == " + object);
                if (objectHandler != null) {
                    objectHandler.onObject(object);
                }
            }
        });
    }
}
