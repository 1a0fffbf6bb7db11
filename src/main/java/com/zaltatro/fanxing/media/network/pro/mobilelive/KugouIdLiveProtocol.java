/*
 * Queries live info for one kugouId at the address configured for LIVE_BY_KUGOU_ID. The
 * mobile-live flag is set in the constructor, and parsing is left to the caller's callback.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;

/**
 * 根据酷狗Id获取直播信息
 */
public class KugouIdLiveProtocol extends BaseProtocol {

    public KugouIdLiveProtocol(Context context) {
        super(context);
        setMobileLiveRequest(true);
    }

    public void queryByKugouId(long kugouId, ProtocolCallback protocolCallback) {
        put("kugouId", kugouId);
        // The raw ProtocolCallback decides how the response is parsed; this class adds no logging
        // and no error mapping.
        setGetMethod(true);
        super.request(FxConfigKeys.LIVE_BY_KUGOU_ID, ConfigManager.getInstance().getConfig(FxConfigKeys.LIVE_BY_KUGOU_ID), protocolCallback);
    }
}
