package com.zaltatro.fanxing.allinone.base.fastream.core.provider;

import android.content.Context;

import com.zaltatro.fanxing.allinone.base.fastream.entity.ProxyConfigEntity;
import com.zaltatro.fanxing.allinone.base.fastream.entity.ProxyParamEntity;
import com.zaltatro.fanxing.allinone.base.fastream.entity.RuleEntity;
import com.zaltatro.fanxing.allinone.base.fastream.entity.block.BlockInfoEntity;

/* Stand-in for the maker's FAStream player SDK: the sources the host plugs into the SDK
 * (player config, device info, media type) and the stutter report listener. */
public class StreamProviders {

    public interface ConfigDataSource {
        boolean isP2pEnabled();

        boolean isHardwareDecodeEnabled();

        String getStreamConfigJson();

        String getPlayerParams();

        String getCdnConfig();

        boolean isRoomSwitchOn();

        boolean isQuicEnabled();

        RuleEntity[] getCachedRules();

        ProxyConfigEntity getProxyConfig();

        boolean isSwitchEnabled();

        int getTimeoutMillis();

        int getInt(String key);

        void putInt(String key, int value);

        void putString(String key, String value);

        String getString(String key, Object defaultValue);

        boolean isLowLatencyEnabled();

        int getMaxBufferTime();

        int getMinBufferTime();

        int[] getBitrateLevels();

        boolean isHttpDnsEnabled();

        boolean isIpv6Enabled();

        long getLiveId();

        boolean isProxyEnabled();

        int getProxyMode();

        ProxyParamEntity getProxyParam(String url);

        String[] getBackupHosts();

        boolean isStreamReportEnabled();

        boolean isStatisticsEnabled();

        int getDefaultBitrateLevel();

        boolean isDnsCacheEnabled();

        int getDnsTimeout();

        int getConnectTimeout();

        int getReadTimeout();

        int getRetryCount();

        int getReconnectInterval();

        int getReconnectCount();

        int getSwitchLineThreshold();

        boolean isReconnectEnabled();

        boolean isAutoSwitchLineEnabled();

        boolean isBufferOptimizeEnabled();

        float getCatchUpSpeed();

        boolean shouldSkipFlowTip();

        boolean isPreloadEnabled();

        boolean isSmoothSwitchEnabled();

        int getPreloadDuration();

        int getStuckThreshold();
    }

    public interface DeviceInfoSource {
        int getScreenWidth(Context ctx);

        int getScreenHeight(Context ctx);

        int getStatusBarHeight(Context ctx);

        int getRealScreenWidth(Context ctx);

        int getRealScreenHeight(Context ctx);

        boolean hasNotch(Context ctx);

        int getNotchHeight(Context ctx);

        boolean isCurrentRoomSupported();

        boolean isRoomSupported(long roomId);

        int dip2px(Context context, float dp);

        int getNavigationBarHeight(Context ctx);

        boolean isFreeFlow();

        long[] getMemoryInfo();
    }

    public interface MediaTypeSource {
        int getMediaType();
    }

    public interface BlockReportListener {
        void onEntityAdded(BlockInfoEntity entity);

        void onEntityRemoved(BlockInfoEntity entity);

        void onEntityChanged(BlockInfoEntity entity);

        void onEntityReset(BlockInfoEntity entity);

        void postBlockReportEvent(boolean b);
    }
}
