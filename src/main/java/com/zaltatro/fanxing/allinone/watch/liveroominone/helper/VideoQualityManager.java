/*
 * Picks the video bit rate for the current stream and holds the multi-line display settings. init
 * loads cached settings from SpUtils once, then refreshes them from a server config request.
 * switchRateAndLine applies a user's pick to the StreamInfo and remembers it. applyRate and
 * getTargetRate then choose the rate for a new stream from three sources: the smart-rate fixed
 * rate, the user's last pick, or the stream default. Most state is static and shared; the block
 * timer, manual rate and network-change flag live on the single instance.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.helper;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParamUtils;
import com.zaltatro.fanxing.modul.absdressup.storage.SpUtils;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks.JsonObjectCallback;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoQualityManager {
    /**
     * Wall-clock time of the last successful switch. 0 means no pick is being held, and
     * getTargetRate resets it to 0 once the block period passes.
     */
    private static long lastSwitchTime;
    private static int lastSwitchRate;
    private static final Map<Integer, String> qualityNames = new HashMap();
    private static int serverStatus = 0;
    /**
     * Number of seconds a user's pick stays pinned. applyRate copies it into blockTimeout, and the
     * server's blockDur can replace it.
     */
    private static int blockDuration = 1800;
    private static int lineTipsMode = 1;
    private static boolean lineTipsShown = false;
    private static boolean configEnabled = true;
    private static int smartRateMode = 1;
    private static int fixedRate = 0;
    private static volatile boolean sInitialized = false;
    /**
     * Set by the connectivity receiver and consumed by applyRate, which then clears
     * lastSwitchRate.
     */
    private boolean rateChanged;
    /**
     * Zero until the first applyRate, so any getTargetRate before that treats the block period as
     * already over.
     */
    private int blockTimeout;
    private int manualRate = 0;

    private static class VideoQualityManagerHolder {
        private static final VideoQualityManager INSTANCE = new VideoQualityManager();
    }

    public static VideoQualityManager getInstance() {
        return VideoQualityManagerHolder.INSTANCE;
    }

    private VideoQualityManager() {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is registered on the application context and no reference to it is kept, so
        // it stays registered for the life of the process.
        AppFacade.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogHelper.info("player", "VideoQualityManager",
                        "网络变化，恢复默认视频码率或用户上次选择的码率");
                // Only a network change after a manual switch, with the network available again,
                // marks the rate for reset.
                if (0 != VideoQualityManager.lastSwitchTime && AppFacade.isNetworkAvailable()) {
                    VideoQualityManager.this.rateChanged = true;
                }
            }
        }, intentFilter);
    }

    /**
     * Order of preference: first the smart-rate fixed rate, when smart rate is active and the
     * stream offers it. Next comes the user's last pick, while it is still held and offered.
     * Otherwise the stream default is used, and 0 is returned when there is no stream.
     */
    public int getTargetRate() {
        int targetRate = 0;
        StreamInfo streamInfo = LiveRoomState.getStreamInfo();
        if (streamInfo != null) {
            if (isSmartRateActive() && isRateAvailable(fixedRate)) {
                targetRate = fixedRate;
            } else {
                targetRate = streamInfo.defaultQuality();
                if (lastSwitchTime != 0) {
                    // Example: with blockTimeout 1800 a pick is held for 1,800,000 ms. When that
                    // time passes, or a network change has cleared lastSwitchRate, the timer
                    // resets and lastSwitchRate is reloaded from manualRate. If manualRate is 0,
                    // the default is returned instead.
                    if (lastSwitchRate == 0
                            || System.currentTimeMillis() - lastSwitchTime >= ((long) (blockTimeout * 1000))) {
                        lastSwitchTime = 0;
                        if (manualRate == 0) {
                            lastSwitchRate = 0;
                            return targetRate;
                        }
                        lastSwitchRate = manualRate;
                    }
                } else if (lastSwitchRate == 0) {
                    return targetRate;
                }
                // If the current stream lacks the remembered rate, the default quality stays.
                if (isRateAvailable(lastSwitchRate)) {
                    targetRate = lastSwitchRate;
                }
            }
        }
        return targetRate;
    }

    public static int getServerStatus() {
        return serverStatus;
    }

    public static String getQualityName(int quality) {
        return qualityNames.get(Integer.valueOf(quality));
    }

    /**
     * Lines are considered only when serverStatus is 1. Returns the 1-based position of rate, or
     * -1 when there are no lines, only one line, or no match. Example: lines {2, 3} and rate 3
     * give 2.
     */
    public int getLineIndex(int rate) {
        int[] lines = null;
        if (getServerStatus() == 1 && LiveRoomState.getStreamInfo() != null) {
            lines = LiveRoomState.getStreamInfo().getAvailableLine();
        }
        if (lines == null || lines.length == 1) {
            return -1;
        }
        int length = lines.length;
        for (int i = 0; i < length; i++) {
            if (lines[i] == rate) {
                return i + 1;
            }
        }
        return -1;
    }

    public boolean switchRate(int newrate, int line, int layout, boolean saveRate) {
        return switchRateAndLine(LiveRoomState.getStreamInfo(), newrate, line, layout, saveRate);
    }

    /**
     * State changes only after trySwitch succeeds, so a failed switch leaves the last pick and its
     * timer as they were. When saveRate is true, newrate is also persisted as the fixed rate.
     */
    public boolean switchRateAndLine(StreamInfo streamInfo, int newrate, int line, int layout, boolean saveRate) {
        boolean done = trySwitch(streamInfo, line, layout, newrate);
        if (!done) {
            return false;
        }
        if (saveRate) {
            saveFixedRate(newrate);
        }
        manualRate = newrate;
        lastSwitchTime = System.currentTimeMillis();
        lastSwitchRate = newrate;
        return done;
    }

    public boolean trySwitch(StreamInfo streamInfo, int line, int layout, int newrate) {
        // Refuses the switch when the stream has no URL for this line, layout and rate under its
        // current protocol, so StreamInfo is not moved to an empty combination.
        if (streamInfo == null || streamInfo.getAvailableUrlSize(line, layout, newrate, streamInfo.getCurrentProtc()) == 0) {
            return false;
        }
        streamInfo.switchLines(line);
        streamInfo.switchLayout(layout);
        streamInfo.switchRate(newrate);
        return true;
    }

    /**
     * True only when the stream lists rate among its available rates; no stream or an empty list
     * gives false.
     */
    public boolean isRateAvailable(int rate) {
        boolean result;
        StreamInfo streamInfo = LiveRoomState.getStreamInfo();
        if (streamInfo == null) {
            return false;
        }
        List<Integer> availableRates = streamInfo.getAvailableRate();
        if (availableRates == null || availableRates.size() == 0) {
            return false;
        }
        if (availableRates == null || availableRates.indexOf(Integer.valueOf(rate)) <= -1) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Should run before choosing a rate for a new stream. It applies any pending network reset and
     * refreshes blockTimeout from blockDuration, so a new server blockDur takes effect on the next
     * call.
     */
    public void applyRate(StreamInfo streamInfo) {
        if (rateChanged) {
            lastSwitchRate = 0;
            rateChanged = false;
        }
        blockTimeout = blockDuration;
        streamInfo.switchRate(getTargetRate());
    }

    public void reset() {
    }

    /**
     * configEnabled is updated on every call. Only the first call loads settings and starts the
     * config request. Later calls can only turn smart rate off: a true setting keeps the current
     * mode, and false forces 0.
     */
    public static void init(Boolean smartRateSwitchSetting, boolean config) {
        configEnabled = config;
        // Settings are loaded only once; later calls only apply the switch setting.
        synchronized (VideoQualityManager.class) {
            if (sInitialized) {
                if (smartRateSwitchSetting != null) {
                    smartRateMode = smartRateSwitchSetting.booleanValue() ? smartRateMode : 0;
                }
                return;
            }
            sInitialized = true;
        }
        String multiLineSetting = (String) SpUtils.getValue(AppFacade.getApplication(), "key_mutiline_setting", null);
        String smartRateSetting = (String) SpUtils.getValue(AppFacade.getApplication(), "key_smart_rate_switch_setting", null);
        String masterName;
        String backupName;
        String highName;
        String superName;
        String bluName;
        serverStatus = 0;
        try {
            // The expected form is a status followed by five names. A missing value, a short list
            // or a non-numeric status throws, and every field, including serverStatus, then takes
            // the defaults below.
            String[] data = multiLineSetting.split(",");
            serverStatus = Integer.valueOf(data[0]).intValue();
            masterName = data[1];
            backupName = data[2];
            highName = data[3];
            superName = data[4];
            bluName = data[5];
        } catch (Exception ex) {
            serverStatus = 0;
            masterName = "流畅";
            backupName = "标清";
            highName = "高清";
            superName = "超清";
            bluName = "蓝光";
        }
        try {
            // The expected form is mode,fixedRate, such as 1,3; any parse failure gives mode 1 and
            // no fixed rate.
            String[] data2 = smartRateSetting.split(",");
            smartRateMode = Integer.valueOf(data2[0]).intValue();
            fixedRate = Integer.valueOf(data2[1]).intValue();
        } catch (Exception ex2) {
            smartRateMode = 1;
            fixedRate = 0;
        }
        if (smartRateSwitchSetting != null) {
            smartRateMode = smartRateSwitchSetting.booleanValue() ? smartRateMode : 0;
        }
        qualityNames.put(1, masterName);
        qualityNames.put(2, backupName);
        qualityNames.put(3, highName);
        qualityNames.put(4, superName);
        qualityNames.put(5, bluName);
        // The request is asynchronous. The cached values stay in use until it answers, and its
        // error callbacks leave them unchanged.
        new MultiLineConfigRequest(AppFacade.getApplication()).requestConfig(new JsonObjectCallback() {
            @Override
            public void onObjectJsonResult(JSONObject jsonObject) {
                VideoQualityManager.lineTipsMode = jsonObject.optInt("lineTips", VideoQualityManager.lineTipsMode);
                if (VideoQualityManager.lineTipsMode == 0) {
                    VideoQualityManager.lineTipsShown = false;
                } else {
                    VideoQualityManager.lineTipsShown = true;
                }
                VideoQualityManager.blockDuration = jsonObject.optInt("blockDur", VideoQualityManager.blockDuration);
                VideoQualityManager.serverStatus = jsonObject.optInt("status", VideoQualityManager.serverStatus);
                // The server mapping replaces names for the ids it lists, and all other ids keep
                // their current names.
                if (jsonObject.has("qualityMaping")) {
                    JSONArray qualityMap = jsonObject.optJSONArray("qualityMaping");
                    int length = qualityMap.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jo = qualityMap.optJSONObject(i);
                        if (jo != null && jo.has("id") && jo.has("name")) {
                            VideoQualityManager.qualityNames.put(Integer.valueOf(jo.optInt("id")), jo.optString("name"));
                        }
                    }
                }
                // Writes the refreshed status and names back in the same format that init reads,
                // so the next launch starts from them.
                VideoQualityManager.saveQualityNames();
            }

            @Override
            public void onNetworkError() {
            }

            @Override
            public void onFailure2(Integer errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Only ids 1 to 5 are saved; any other ids from the server mapping are kept in memory only.
     */
    private static void saveQualityNames() {
        SpUtils.putValue(AppFacade.getApplication(), "key_mutiline_setting", String.format("%d,%s,%s,%s,%s,%s", Integer.valueOf(serverStatus), qualityNames.get(1),
                qualityNames.get(2), qualityNames.get(3), qualityNames.get(4), qualityNames.get(5)));
    }

    /**
     * Disabling also clears the fixed rate. Either way, the mode and fixed rate are persisted
     * together.
     */
    public void setSmartRateEnabled(boolean enabled) {
        smartRateMode = enabled ? 1 : 0;
        if (!enabled) {
            fixedRate = 0;
        }
        saveFixedRate(fixedRate);
    }

    public void saveFixedRate(int rate) {
        fixedRate = rate;
        // Example: mode 1 with rate 3 is stored as 1,3, the form that init reads back.
        SpUtils.putValue(AppFacade.getApplication(), "key_smart_rate_switch_setting", smartRateMode + "," + fixedRate);
    }

    /**
     * Requires both the stored mode and the config flag passed to init.
     */
    public boolean isSmartRateActive() {
        return smartRateMode == 1 && configEnabled;
    }

    public boolean isConfigEnabled() {
        return configEnabled;
    }

    private static class MultiLineConfigRequest extends HttpRequestClient {
        public MultiLineConfigRequest(Context context) {
            super(context);
            setCacheable(false);
        }

        @Override
        protected FxConfigKey getDefaultConfigKey() {
            return HttpConfigKeys.MULTI_LINE_CONFIG;
        }

        public void requestConfig(JsonObjectCallback callback) {
            JSONObject params = new JSONObject();
            RequestParamUtils.addStdParams(params);
            requestGet("http://service1.liveapp.example/video/mo/live/pull/mutiline/cfg", params, callback);
        }
    }

    /**
     * Returns whether a line tip is pending. In modes 1 and 2 the flag is cleared, so true comes
     * back once until it is re-armed; in other non-zero modes it stays set.
     */
    public static boolean consumeLineTips() {
        boolean result = lineTipsShown;
        if (lineTipsMode == 1 || lineTipsMode == 2) {
            lineTipsShown = false;
        }
        return result;
    }

    /**
     * Only mode 2 re-arms the tip after it is consumed; mode 1 shows it once per config reply.
     */
    public static void markLineTipsShown() {
        if (lineTipsMode == 2) {
            lineTipsShown = true;
        }
    }
}
