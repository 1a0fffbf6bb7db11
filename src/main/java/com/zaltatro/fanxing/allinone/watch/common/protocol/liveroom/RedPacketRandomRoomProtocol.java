/*
 * Requests a random live room for the chat red packet feature, sending no parameters to the URL
 * registered under RED_PACKET_RANDOM_ROOM and passing the reply to the caller's DataCallback.
 * RandomLiveRoom is a plain entity with room id, user id, kugou id and live type fields.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;

/**
 * Description:请求聊天红包随机房间号
 */

public class RedPacketRandomRoomProtocol extends HttpRequestClient {

    public static class RandomLiveRoom implements BaseEntity {
        public int roomId;
        public long userId;
        public long kugouId;
        public int liveType;
    }

    public RedPacketRandomRoomProtocol(Context context) {
        super(context);
    }

    /**
     * The URL is looked up from ConfigManager on every call, and the callback receives the
     * response through the base client's request method.
     */
    public void fetchRandomRoom(NetworkCallbacks.DataCallback musicPlaylistInfoCallback) {
        // No parameters are sent.
        request(ConfigManager.getInstance().getUrl(HttpConfigKeys.RED_PACKET_RANDOM_ROOM), null, musicPlaylistInfoCallback);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.RED_PACKET_RANDOM_ROOM;
    }

    @Override
    public int getPriority() {
        return 4;
    }
}
