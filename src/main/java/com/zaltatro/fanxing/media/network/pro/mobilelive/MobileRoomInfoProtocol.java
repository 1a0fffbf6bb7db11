/*
 * Requests the room information of one mobile live room. The constructor marks the protocol as a
 * mobile live request. request puts roomId and roomType 2, switches to GET and sends to the URL
 * configured under ROOM_INFO, which reports to the callback.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;

/**
 * 手机直播房间信息获取请求
 */
public class MobileRoomInfoProtocol extends BaseProtocol {
    public MobileRoomInfoProtocol(Context context) {
        super(context);
        setMobileLiveRequest(true);
    }

    public void request(int roomId, ProtocolCallback callback) {
        put("roomId", roomId);
        put("roomType", 2);//1-普通房间，2-手机直播
        setGetMethod(true);
        super.request(FxConfigKeys.ROOM_INFO, ConfigManager.getInstance().getConfig(FxConfigKeys.ROOM_INFO), callback);
    }
}
