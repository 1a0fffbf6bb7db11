/*
 * Asks for a random live room of a given type, optionally narrowed by gaodeCode. The caller's
 * ProtocolCallback is typed to the nested RandomLiveRoom, which carries roomId, kugouId and userId
 * as ints.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;

/**
 * 随机获取直播房间
 */
public class RandomLiveRoomProtocol extends BaseProtocol {

    public RandomLiveRoomProtocol(Context context) {
        super(context);
    }

    /**
     * Maps room kinds to the numeric roomType sent to the server: NORMAL_LIVE_ROOM gives 1 and
     * MOBILE_LIVE_ROOM gives 2.
     */
    public enum LiveRoomType2 {
        NORMAL_LIVE_ROOM(1),
        MOBILE_LIVE_ROOM(2);
        private int code;

        LiveRoomType2(int code) {
            this.code = code;
        }

        public int getValue(){
            return this.code;
        }
    }

    public static class RandomLiveRoom implements BaseEntity {
        public int roomId;//房间号
        public int kugouId;
        public int userId;//主播用户Id
    }

    /**
     * 随机获取直播房间
     */
    public void getRandomLiveRooms(final LiveRoomType2 roomType, String gaodeCode, ProtocolCallback<RandomLiveRoom> protocolCallback) {
        // roomType must not be null, because getValue is called on it directly.
        put("roomType", roomType.getValue());
        // TextUtils.isEmpty is true for both null and an empty string, so gaodeCode is sent only
        // when it has text.
        if (!TextUtils.isEmpty(gaodeCode)) {
            put("gaodeCode", gaodeCode);
        }
        setGetMethod(true);
        super.request(FxConfigKeys.RANDOM_LIVE_ROOM, ConfigManager.getInstance().getConfig(FxConfigKeys.RANDOM_LIVE_ROOM), protocolCallback);
    }
}
