/*
 * Fetches recommended rooms for a kind and adapts ProtocolCallback to the narrower
 * RecommendRoomListener. The parsed RecommendRoomInfo goes to listener.onSuccess, and failures,
 * including the ProtocolError, go to listener.onFail. The request address comes from a static
 * field.
 */
package com.zaltatro.fanxing.media.network.pro.mobilelive;

import android.content.Context;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.media.network.entity.mobilelive.RecommendRoomInfo;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;

/**
 * 获取直播推荐房间
 */
public class RecommendRoomProtocol extends BaseProtocol {

    private static final ConfigKey CONFIG_KEY = FxConfigKeys.RECOMMEND_ROOM;
    /**
     * This value is evaluated once, when the class is initialized, so every instance uses the URL
     * ConfigManager held at that moment, even if the config changes later.
     */
    private static final String CONFIG_URL = ConfigManager.getInstance().getConfig(CONFIG_KEY);

    public RecommendRoomProtocol(Context mContext) {
        super(mContext);
    }

    /**
     * Unlike DataCallback, onFail here also receives the ProtocolError object, and no server time
     * comes with a success.
     */
    public interface RecommendRoomListener {
        void onSuccess(RecommendRoomInfo recommendRoomInfo);

        void onFail(int statusCode, String message, ProtocolError error);
    }

    /**
     * 获取推荐房间信息
     */
    public void getRecommendRooms(String kind, final RecommendRoomListener listener) {
        put("kind",kind);
        super.request(CONFIG_KEY, CONFIG_URL, new ProtocolCallback<RecommendRoomInfo>(RecommendRoomInfo.class) {
            @Override
            public void success(RecommendRoomInfo o, long time) {
                // success routes into onSuccess so that the listener is reached through a single
                // path.
                onSuccess((RecommendRoomInfo) o, time);
            }

            @Override
            public void onSuccess(RecommendRoomInfo t, long serverTime) {
                // With a null listener the request still runs, but both outcomes are discarded.
                if (listener != null) {
                    listener.onSuccess(t);
                }
            }

            @Override
            public void fail(int code, String msg, ProtocolError error) {
                if (listener != null) {
                    listener.onFail(code, msg, error);
                }
            }
        });
    }

}
