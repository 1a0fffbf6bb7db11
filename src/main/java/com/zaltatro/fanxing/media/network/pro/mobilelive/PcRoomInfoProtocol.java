/*
 * Queries room info by a long roomId, with the mobile-live flag set at construction and the
 * caller's callback handling the response.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;

import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;

/**
 * pc房间信息获取请求
 */
public class PcRoomInfoProtocol extends BaseProtocol {
    public PcRoomInfoProtocol(Context context) {
        super(context);
        setMobileLiveRequest(true);
    }

    public void queryPcRoomInfo(long roomId, ProtocolCallback callback) {
        put("roomId", roomId);
        setGetMethod(true);
        // The address is written into the code and the config key is null, so, unlike the other
        // protocols here, this endpoint is not looked up through ConfigManager.
        super.request(null, "http://live-api.example/show7/json/v2/cdn/room/getPCRoomInfo", callback);
    }
}
