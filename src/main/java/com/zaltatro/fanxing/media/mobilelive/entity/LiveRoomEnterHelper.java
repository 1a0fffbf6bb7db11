/*
 * Starts entry into a live room along two separate paths, each choosing its branch by whether the
 * type is MOBILE. enterRoom loads a cached stream through StreamLoader, and requestEnterRoomInfo
 * queries room details with RoomInfoProtocol for mobile rooms or RoomTypeQueryProtocol for every
 * other type. Both return nothing, so results reach the caller only through the callbacks passed
 * in.
 */
package com.zaltatro.fanxing.media.mobilelive.entity;

import android.content.Context;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.media.base.stream.StreamLoader;
import com.zaltatro.fanxing.media.network.entity.mobilelive.EnterRoomInfo;
import com.zaltatro.fanxing.media.network.pro.mobilelive.RoomInfoProtocol;
import com.zaltatro.fanxing.media.network.pro.mobilelive.RoomTypeQueryProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;

public final class LiveRoomEnterHelper {

    public static void enterRoom(Context context, LiveRoomType type, long roomId, StreamLoader.StreamCallback callback) {
        boolean isMobileLive = type == LiveRoomType.MOBILE;
        // 手机房传 2，其他房间传 1
        int roomType = isMobileLive ? 2 : 1;
        StreamLoader.loadStreamCached(context, roomType, roomId, callback);
    }

    public static void requestEnterRoomInfo(Context context, LiveRoomType liveRoomType, long roomId, ProtocolCallback<EnterRoomInfo> protocolCallback) {
        if (liveRoomType == LiveRoomType.MOBILE) {
            // Both protocols take an int id, so the long roomId is narrowed and only its low 32
            // bits are sent.
            new RoomInfoProtocol(context).queryRoomInfo((int) roomId, protocolCallback);
        } else {
            new RoomTypeQueryProtocol(context).queryRoomWithType((int) roomId, 0, protocolCallback);
        }
    }

}
