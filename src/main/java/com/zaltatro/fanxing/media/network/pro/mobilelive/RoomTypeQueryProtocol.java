/*
 * Queries a room by roomId together with a roomType chosen by the caller, and delivers the
 * response to the caller's ProtocolCallback.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;

/**
 * 房间信息查询
 */
public class RoomTypeQueryProtocol extends BaseProtocol {

    private static final ConfigKey CONFIG_KEY = FxConfigKeys.ROOM_WITH_TYPE;
    /**
     * Resolved once at class initialization, as in RecommendRoomProtocol, so later config changes
     * are not seen by this class.
     */
    private static final String CONFIG_URL = ConfigManager.getInstance().getConfig(CONFIG_KEY);

    public RoomTypeQueryProtocol(Context context) {
        super(context);
    }

    /**
     * setGetMethod is not called, so the request keeps whatever method BaseProtocol uses by
     * default.
     */
    public void queryRoomWithType(int roomId, int roomType, ProtocolCallback protocolCallback) {
        put("roomId", roomId);
        put("roomType", roomType);
        super.request(CONFIG_KEY, CONFIG_URL, protocolCallback);
    }
}
