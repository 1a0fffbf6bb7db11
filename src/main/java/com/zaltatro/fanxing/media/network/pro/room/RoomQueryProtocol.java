/*
 * Looks up a room by its long roomId at the address configured for QUERY_ROOM, and leaves parsing
 * to the caller's ProtocolCallback.
 */
package com.zaltatro.fanxing.media.network.pro.room;

import android.content.Context;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;

/**
 * 房间相关查询请求
 */
public class RoomQueryProtocol extends BaseProtocol {
    public RoomQueryProtocol(Context context) {
        super(context);
    }

    //获取房间信息
    public void queryRoomById(long roomId, ProtocolCallback protocolCallback) {
        put("roomId", roomId);
        // The URL is read from ConfigManager on each call, and, as in RoomTypeQueryProtocol,
        // setGetMethod is left untouched.
        request(FxConfigKeys.QUERY_ROOM, ConfigManager.getInstance().getConfig(FxConfigKeys.QUERY_ROOM), protocolCallback);
    }
}
