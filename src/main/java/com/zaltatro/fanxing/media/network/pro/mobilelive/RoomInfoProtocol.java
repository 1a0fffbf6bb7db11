/*
 * Queries info for one room by an int roomId, always as roomType 1, with the mobile-live flag set
 * at construction.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;

/**
 * 直播房间信息获取请求
 */
public class RoomInfoProtocol extends BaseProtocol {
    public RoomInfoProtocol(Context context) {
        super(context);
        setMobileLiveRequest(true);
    }

    public void queryRoomInfo(int roomId, ProtocolCallback callback) {
        // roomId is an int here, while RoomQueryProtocol and PcRoomInfoProtocol take a long.
        put("roomId", roomId);
        put("roomType", 1);//1-普通房间，2-手机直播
        setGetMethod(true);
        // The URL is looked up in ConfigManager on each call.
        super.request(FxConfigKeys.ROOM_INFO, ConfigManager.getInstance().getConfig(FxConfigKeys.ROOM_INFO), callback);
    }
}
