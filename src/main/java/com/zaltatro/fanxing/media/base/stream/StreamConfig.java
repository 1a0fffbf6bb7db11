/*
 * Static settings for stream address requests: the fixed pid, channel and extra values, a stream
 * type chosen from the pull mode and live type, and a protocol read from the global system config.
 * getMode currently returns 0, which fixes the result of getStreamType.
 */
package com.zaltatro.fanxing.media.base.stream;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.ParseUtils;
import com.zaltatro.fanxing.FxGlobalConfig;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.imp.FxSystemConfigEntity;

/**
 * 描述：拉流地址的接口配置
 */
public class StreamConfig {
    /**
     * Read once, when the class is first loaded.
     */
    private static final String streamConfigKey = ConfigManager.getInstance().getString(FxConfigKeys.STREAM_CONFIG);

    /**
     * 根据拉流模式和直播类型决定streamType
     */
    public static int getStreamType(int liveType) {
        // Mode 3 always gives 2 and mode 0 always gives 1. Otherwise liveType 0 gives 2 only in
        // mode 2, and liveType 1 gives 2 only in mode 1. Since getMode returns 0, every call
        // returns 1.
        int streamType = 2;
        int mode = StreamConfig.getMode();
        if (mode == 3) {
            streamType = 2;
        } else if (mode == 0) {
            streamType = 1;
        } else if (liveType == 0) {
            if (mode == 2) {
                streamType = 2;
            } else {
                streamType = 1;
            }
        } else if (liveType == 1) {
            if (mode == 1) {
                streamType = 2;
            } else {
                streamType = 1;
            }
        }else{
            streamType = 1;
        }
        return streamType;
    }

    public static int getProtocol(int liveType) {
        FxSystemConfigEntity config = FxGlobalConfig.systemConfig;
        // Only liveType 1 (pc field) and 2 (mobile field) read the config, and only when it is
        // non-null. Any other case keeps 1.
        int protocol = 1;
        if (liveType == 1) {
            if (config != null) {
                protocol = ParseUtils.parseInt(config.live_stream_protocol_pc);
            }
        } else if (liveType == 2) {
            if (config != null) {
                protocol = ParseUtils.parseInt(config.live_stream_protocol_mobile);
            }
        }
        // Any non-positive parsed value is clamped to 1, so the result is always at least 1.
        if(protocol <= 0){
            protocol = 1;
        }
        return protocol;
    }

    /**
     * 获取产品id
     *
     * @return pid
     */
    public static int getPid() {
        return 5;
    }

    /**
     * 获取分发渠道号
     *
     * @return channel
     */
    public static String getChannel() {
        return "";
    }

    /**
     * 获取额外参数
     *
     * @return extra
     */
    public static String getExtra() {
        return "";
    }

    /**
     * 拉流模式
     */
    public static int getMode() {
        return 0;
    }

}
