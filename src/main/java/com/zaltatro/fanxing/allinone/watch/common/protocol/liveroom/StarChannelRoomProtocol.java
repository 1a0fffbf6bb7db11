package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpClient;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpConfigKeys;
import com.zaltatro.fanxing.allinone.core.ServiceLocator;
import com.zaltatro.fanxing.allinone.core.http.HttpCallbacks;

public class StarChannelRoomProtocol extends FxHttpClient {
    private String basePath = "";
    private String path = "/biz/ChannelVServices/StarLiveService.StarLiveService.getStarChannelRoom/";

    public StarChannelRoomProtocol(Context context) {
        super(context);
        setRetryEnabled(false);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return null;
    }

    public void requestStarChannelRoom(long starId, HttpCallbacks.ResponseHandler responseHandler) {
        String config = getConfig(FxHttpConfigKeys.channelStarRoom);
        String format = ServiceLocator.isModeZero() ? String.format(config, Long.valueOf(starId)) : config + starId + "/";
        requestDirect(format, null, responseHandler);
    }
}
