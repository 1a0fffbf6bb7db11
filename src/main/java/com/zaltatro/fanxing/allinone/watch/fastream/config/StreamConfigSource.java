/*
 * Supplies the stream layer's configuration. Most getters pass straight through to FeatureConfig,
 * live room state or the shared HTTP requester, and key/value storage goes through SpUtils on the
 * application context. Two proxy timeouts, the switch flag and a timeout in milliseconds come from
 * one '#'-separated string; ensureConfigLoaded parses it on first use into static fields shared by
 * all instances. getProxyParam copies the requester's proxy parameters into the stream layer's
 * entity, and shouldSkipFlowTip combines three conditions.
 */
package com.zaltatro.fanxing.allinone.watch.fastream.config;

import android.app.Application;

import com.zaltatro.fanxing.allinone.base.fastream.core.provider.StreamProviders;
import com.zaltatro.fanxing.allinone.base.fastream.entity.ProxyConfigEntity;
import com.zaltatro.fanxing.allinone.base.fastream.entity.ProxyParamEntity;
import com.zaltatro.fanxing.allinone.base.fastream.entity.RuleEntity;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.player.HttpProxyParam;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.watch.common.flowdialog.FlowDialogHelper;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.helper.LiveRoomSwitchHelper;

public class StreamConfigSource implements StreamProviders.ConfigDataSource {
    private Application application;

    /**
     * Static, so it is shared by every instance; once ensureConfigLoaded has run it is non-null,
     * even when parsing failed.
     */
    private static ProxyConfigEntity proxyConfig = null;

    /**
     * This and timeoutMillis keep their defaults, switch on and 60 000 ms, whenever the config
     * string is missing or malformed at their positions.
     */
    private static boolean switchEnabled = true;
    private static int timeoutMillis = 60 * 1000;

    private static RuleEntity[] cachedRules = null;

    public StreamConfigSource(Application application) {
        this.application = application;
    }

    @Override
    public boolean isP2pEnabled() {
        return FeatureConfig.isP2pEnabled();
    }

    @Override
    public boolean isHardwareDecodeEnabled() {
        return FeatureConfig.isHardwareDecodeEnabled();
    }

    @Override
    public String getStreamConfigJson() {
        return FeatureConfig.getStreamConfigJson();
    }

    @Override
    public String getPlayerParams() {
        return FeatureConfig.getPlayerParams();
    }

    @Override
    public String getCdnConfig() {
        return FeatureConfig.getCdnConfig();
    }

    @Override
    public boolean isRoomSwitchOn() {
        return LiveRoomSwitchHelper.isSwitchOn();
    }

    @Override
    public boolean isQuicEnabled() {
        return FeatureConfig.isQuicEnabled();
    }

    @Override
    public RuleEntity[] getCachedRules() {
        return cachedRules;
    }

    // 配置格式: 毫秒#毫秒#开关(1为开)#超时毫秒，解析失败时保留默认值
    private void ensureConfigLoaded() {
        // The entity is created before parsing, so a failed parse still counts as loaded and is
        // never retried in this process.
        if (proxyConfig == null) {
            proxyConfig = new ProxyConfigEntity();

            // A null string makes split throw; the catch below swallows it and leaves every
            // default in place.
            String configString = FeatureConfig.getProxyConfigString();

            try {
                String[] params = configString.split("#");

                // Example: "1500#3000#1#20000" gives firstTimeout 1.5 and secondTimeout 3.0
                // (milliseconds divided by 1000), switchEnabled true and timeoutMillis 20000.
                proxyConfig.firstTimeout = Integer.parseInt(params[0]) * 1.0f / 1000;
                proxyConfig.secondTimeout = Integer.parseInt(params[1]) * 1.0f / 1000;

                // Fields are assigned in order, so a failure keeps what was already parsed:
                // "1500#3000" sets both timeouts, then throws on params[2], leaving the switch and
                // timeout at their defaults.
                switchEnabled = Integer.parseInt(params[2]) == 1;
                timeoutMillis = Integer.parseInt(params[3]);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public ProxyConfigEntity getProxyConfig() {
        // Each of the three proxy getters triggers the lazy parse, so whichever is called first
        // does the work.
        ensureConfigLoaded();
        return proxyConfig;
    }

    @Override
    public boolean isSwitchEnabled() {
        ensureConfigLoaded();
        return switchEnabled;
    }

    @Override
    public int getTimeoutMillis() {
        ensureConfigLoaded();
        return timeoutMillis;
    }

    @Override
    public int getInt(String key) {
        // A missing key reads as 0; the result is cast to int, so a stored value that is not an
        // Integer throws ClassCastException.
        return (int) SpUtils.getValue(application, key, 0);
    }

    @Override
    public void putInt(String key, int value) {
        SpUtils.putValue(application, key, value);
    }

    @Override
    public void putString(String key, String value) {
        SpUtils.putValue(application, key, value);
    }

    @Override
    public String getString(String key, Object defaultValue) {
        // The value or default is cast to String, so a non-String default or stored value throws
        // ClassCastException.
        return (String) SpUtils.getValue(application, key, defaultValue);
    }

    @Override
    public boolean isLowLatencyEnabled() {
        return FeatureConfig.isLowLatencyEnabled();
    }

    @Override
    public int getMaxBufferTime() {
        return FeatureConfig.getMaxBufferTime();
    }

    @Override
    public int getMinBufferTime() {
        return FeatureConfig.getMinBufferTime();
    }

    @Override
    public int[] getBitrateLevels() {
        return FeatureConfig.getBitrateLevels();
    }

    @Override
    public boolean isHttpDnsEnabled() {
        return FeatureConfig.isHttpDnsEnabled();
    }

    @Override
    public boolean isIpv6Enabled() {
        return FeatureConfig.isIpv6Enabled();
    }

    @Override
    public long getLiveId() {
        // Read from live room state on each call, so it follows whichever room is current.
        return LiveRoomState.getLiveId();
    }

    @Override
    public boolean isProxyEnabled() {
        return HttpRequestClient.getSharedRequester().isProxyEnabled();
    }

    @Override
    public int getProxyMode() {
        return HttpRequestClient.getSharedRequester().getProxyMode();
    }

    @Override
    public ProxyParamEntity getProxyParam(String url) {
        // A null from the requester means no proxy for this url and is returned as null; otherwise
        // all nine fields are copied into a new ProxyParamEntity.
        HttpProxyParam httpProxyParam = HttpRequestClient.getSharedRequester().getProxyParam(url);

        if (httpProxyParam != null) {
            ProxyParamEntity proxyParam = new ProxyParamEntity();

            proxyParam.proxyType = httpProxyParam.proxyType;
            proxyParam.spid = httpProxyParam.spid;
            proxyParam.spkey = httpProxyParam.spkey;
            proxyParam.host = httpProxyParam.host;
            proxyParam.phoneNub = httpProxyParam.phoneNub;
            proxyParam.userAgent = httpProxyParam.userAgent;
            proxyParam.imsi = httpProxyParam.imsi;
            proxyParam.proxyIP = httpProxyParam.proxyIP;
            proxyParam.proxyPort = httpProxyParam.proxyPort;

            return proxyParam;
        }

        return null;
    }

    @Override
    public String[] getBackupHosts() {
        return FeatureConfig.getBackupHosts();
    }

    @Override
    public boolean isStreamReportEnabled() {
        return FeatureConfig.isStreamReportEnabled();
    }

    @Override
    public boolean isStatisticsEnabled() {
        return FeatureConfig.isStatisticsEnabled();
    }

    @Override
    public int getDefaultBitrateLevel() {
        return FeatureConfig.getDefaultBitrateLevel();
    }

    @Override
    public boolean isDnsCacheEnabled() {
        return FeatureConfig.isDnsCacheEnabled();
    }

    @Override
    public int getDnsTimeout() {
        return FeatureConfig.getDnsTimeout();
    }

    @Override
    public int getConnectTimeout() {
        return FeatureConfig.getConnectTimeout();
    }

    @Override
    public int getReadTimeout() {
        return FeatureConfig.getReadTimeout();
    }

    @Override
    public int getRetryCount() {
        return FeatureConfig.getRetryCount();
    }

    @Override
    public int getReconnectInterval() {
        return FeatureConfig.getReconnectInterval();
    }

    @Override
    public int getReconnectCount() {
        return FeatureConfig.getReconnectCount();
    }

    @Override
    public int getSwitchLineThreshold() {
        return FeatureConfig.getSwitchLineThreshold();
    }

    @Override
    public boolean isReconnectEnabled() {
        return FeatureConfig.isReconnectEnabled();
    }

    @Override
    public boolean isAutoSwitchLineEnabled() {
        return FeatureConfig.isAutoSwitchLineEnabled();
    }

    @Override
    public boolean isBufferOptimizeEnabled() {
        return FeatureConfig.isBufferOptimizeEnabled();
    }

    @Override
    public float getCatchUpSpeed() {
        return FeatureConfig.getCatchUpSpeed();
    }

    @Override
    public boolean shouldSkipFlowTip() {
        // Any one condition skips the tip: free flow, the dialog disabled for the app, or the tip
        // already shown. They are checked in this order, so later checks do not run once an
        // earlier one is true.
        if (HttpRequestClient.getSharedRequester().isFreeFlow()) {
            return true;
        }

        if (FlowDialogHelper.isDialogDisabled(application)) {
            return true;
        }

        if (FlowDialogHelper.isFlowTipShown()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isPreloadEnabled() {
        return FeatureConfig.isPreloadEnabled();
    }

    @Override
    public boolean isSmoothSwitchEnabled() {
        return FeatureConfig.isSmoothSwitchEnabled();
    }

    @Override
    public int getPreloadDuration() {
        return FeatureConfig.getPreloadDuration();
    }

    @Override
    public int getStuckThreshold() {
        return FeatureConfig.getStuckThreshold();
    }

}
