/*
 * Sends MV and song play records as JSON POST bodies through the HttpRequestClient base, with an
 * empty path and the REPORT_MUSIC_RECORD config key. Both methods share the platform id and the
 * carrier-prefix rule for the play source. A JSONException while filling fields is only logged,
 * and the request is still posted with whatever fields were set before the failure.
 */
package com.zaltatro.fanxing.allinone.watch.musicrecord.protocol;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.WatchDogLog;
import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.config3.AppConfig;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportMusicRecordProtocol extends HttpRequestClient {
    /**
     * Fixed once at class load: the AppConfig type in normal mode, otherwise the constant 5.
     */
    private static final int platformId = (ModuleHolder.isNormalMode() ? AppConfig.getType() : 5);
    private final String emptyPlaySource = "";

    public ReportMusicRecordProtocol(Context context) {
        super(context);
    }

    /**
     * In special mode the source gains a "carrier-" prefix unless it already starts with one, so
     * the prefix is never doubled. For example, "search" becomes "carrier-search"; outside special
     * mode the source is returned as given.
     */
    private String toCarrierSource(String source) {
        if (!TextUtils.isEmpty(source) && source.startsWith("carrier-")) {
            return source;
        }
        return ModuleHolder.isSpecialMode() ? "carrier-" + source : source;
    }

    public void reportMvRecord(long starKugouId, String mvId, long playerKugoudId, String playSource, long beginPlayDate, long playDuration, long videoLength, long recordTime, ResultCallback callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("mvId", mvId);
            object.put("playerKugouId", playerKugoudId);
            object.put("starKugouId", starKugouId);
            object.put("platformId", platformId);
            object.put("playSource", toCarrierSource(playSource));
            object.put("beginPlayDate", beginPlayDate);
            object.put("playDuration", playDuration);
            object.put("videoLength", videoLength);
            object.put("recordTime", recordTime);
            object.put("bizType", "MV");
        } catch (JSONException e) {
            WatchDogLog.error("ReportMusicRecordProtocol", "mvRequest: ", e);
        }
        // A null callback passes the cast. A non-null ResultCallback must also implement
        // ResponseCallback, or the cast throws ClassCastException.
        requestPost("", object, (ResponseCallback) callback);
    }

    public void reportSongRecord(long starKugouId, String name, String hash, int songType, String playSource, int mediaLength, long playerKugouId, long recordTime, long beginTime, long playDuration, boolean unionVip, ResultCallback callback) {
        // isKGPlay ends up 1 when unionVip is true, or in normal mode with guide-main-app play
        // enabled. Every other case sends 0.
        boolean isKGPlay = true;
        JSONObject object = new JSONObject();
        try {
            object.put("starKugouId", starKugouId);
            object.put("songName", name);
            object.put("songHash", hash);
            // The song type goes under the key "source", which is separate from the "playSource"
            // string.
            object.put("source", songType);
            object.put("playerKugouId", playerKugouId);
            object.put("platformId", platformId);
            object.put("playSource", toCarrierSource(playSource));
            object.put("recordTime", recordTime);
            object.put("beginPlayTime", beginTime);
            object.put("playDuration", playDuration);
            if (!unionVip) {
                if (!ModuleHolder.isNormalMode() || !FeatureConfig.isGuideMainAppPlay()) {
                    isKGPlay = false;
                }
            }
            object.put("isKGPlay", isKGPlay ? 1 : 0);
            object.put("bizType", "Song");
            object.put("mediaLength", mediaLength);
        } catch (JSONException e) {
            WatchDogLog.error("ReportMusicRecordProtocol", "songRequest: ", e);
        }
        requestPost("", object, (ResponseCallback) callback);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        // Selects the configuration entry that the base client uses for both report requests.
        return HttpConfigKeys.REPORT_MUSIC_RECORD;
    }
}
