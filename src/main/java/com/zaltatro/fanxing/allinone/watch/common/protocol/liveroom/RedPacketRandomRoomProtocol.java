package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.RequestCallback;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.network.http.BaseHttpProtocol;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.UrlConfigManager;
import com.zaltatro.fanxing.allinone.network.NetCallbacks;

/**
 * Description:请求聊天红包随机房间号
 */

public class RedPacketRandomRoomProtocol extends BaseHttpProtocol {

    public static class RandomLiveRoom implements BaseEntity {
        public int roomId;
        public long userId;
        public long kugouId;
        public int liveType;
    }

    public RedPacketRandomRoomProtocol(Context context) {
        super(context);
    }

    public void requestRandomRoom(NetCallbacks.ObjectCallback musicPlaylistInfoCallback) {
        // The callback is cast to RequestCallback, so the object passed in must also implement
        // that interface or this throws ClassCastException. No parameters are sent.
        request(UrlConfigManager.getInstance().getUrl(FxConfigKeys.RED_PACKET_RANDOM_ROOM), null, (RequestCallback) musicPlaylistInfoCallback);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return FxConfigKeys.RED_PACKET_RANDOM_ROOM;
    }

    /**
     * Fixed priority value 4 for this request; compare with other protocols before changing it.
     */
    @Override
    public int getPriority() {
        return 4;
    }
}
