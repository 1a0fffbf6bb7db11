/*
 * Fetches the show configuration with a GET that carries no parameters and has caching switched
 * off. RoomIdCache parses the reply as a list of room ids.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.config;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;

public class ShowConfigRequest extends HttpRequestClient {
    public ShowConfigRequest(Context context) {
        super(context, true, false);
        setCacheable(false);
    }

    public void fetchConfig(boolean isUpdate, NetworkCallbacks.ResultCallback resultCallback) {
        // isUpdate goes through unchanged; RoomIdCache passes true for its forced retry.
        requestGet(isUpdate, "", null, (ResponseCallback) resultCallback);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.SHOW_CONFIG;
    }
}
