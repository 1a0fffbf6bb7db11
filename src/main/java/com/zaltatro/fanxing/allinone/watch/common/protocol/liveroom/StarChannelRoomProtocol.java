/*
 * Fetches the channel room for a star id. It builds the URL from the channelStarRoom config value,
 * sends no params and uses no default config key; retries are set to 0 at construction.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.core.ServiceLocator;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

public class StarChannelRoomProtocol extends HttpRequestClient {
    private String basePath = "";
    private String path = "/biz/ChannelVServices/StarLiveService.StarLiveService.getStarChannelRoom/";

    public StarChannelRoomProtocol(Context context) {
        super(context);
        setRetryCount(0);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return null;
    }

    public void requestStarChannelRoom(long starId, HttpCallbacks.BaseCallback responseHandler) {
        // Reads the pattern through getConfigValue, while the official-room protocols use
        // getConfig.
        String config = getConfigValue(HttpConfigKeys.channelStarRoom);
        // Mode zero formats the id into the pattern; otherwise starId 42 becomes config + "42/".
        String format = ServiceLocator.isModeZero() ? String.format(config, Long.valueOf(starId)) : config + starId + "/";
        request(format, null, responseHandler);
    }
}
