/*
 * Builds JSON bodies for MV and song play records and posts them to the endpoint selected by
 * `getDefaultConfigKey`. Both bodies carry `platformId` 5, a play source normalized by
 * `normalizePlaySource` and a `bizType` label. If a `put` fails, the failure is logged and the
 * partly filled body is still posted.
 */
package com.zaltatro.fanxing.allinone.watch.playreport.protocol;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.fawatchdog.base.WatchdogLogger;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报MV和歌曲播放记录的协议
 *
 */
public class ReportMusicRecordProtocol extends HttpRequestClient {

    private final String emptySource = "";
    public ReportMusicRecordProtocol(Context context) {
        super(context);
    }

    /**
     * Only in mode one does this prefix "carrier-" to a source that is empty or lacks it. Example:
     * "home" becomes "carrier-home", "carrier-home" is unchanged, "" becomes "carrier-" and null
     * becomes "carrier-null" through concatenation. Outside mode one the input is returned
     * unchanged, including null.
     */
    private String normalizePlaySource(String origin) {
        if (TextUtils.isEmpty(origin)
                || !origin.startsWith("carrier-")) {
            if (LiveModuleFactory.isModeOne()) {
                origin = "carrier-" + origin;
            }
        }
        return origin;
    }

    public void requestMvRecord(long starKugouId,
                                String mvId,
                                long playerKugouId,
                                String playSource,
                                long beginPlayDate,
                                long playDuration,
                                long videoLength,
                                long recordTime,
                                HttpCallbacks.BaseCallback baseCallback) {

        JSONObject mvRequestModel = new JSONObject();
        try {
            mvRequestModel.put("mvId", mvId);
            mvRequestModel.put("playerKugouId", playerKugouId);
            mvRequestModel.put("starKugouId", starKugouId);
            // Same fixed `platformId` as the song body.
            mvRequestModel.put("platformId", 5);
            mvRequestModel.put("playSource", normalizePlaySource(playSource));
            mvRequestModel.put("beginPlayDate", beginPlayDate);
            mvRequestModel.put("playDuration", playDuration);
            mvRequestModel.put("videoLength", videoLength);
            mvRequestModel.put("recordTime", recordTime);
            mvRequestModel.put("bizType", "MV");
        } catch (JSONException e) {
			// Logged only, and execution falls through to the post below with whatever fields were
			// already set.
			WatchdogLogger.logException("ReportMusicRecordProtocol", "mvRequest: ", e);

        }
        // The callback is passed through unchanged, and the timers in this document pass null.
        requestPost("", mvRequestModel, baseCallback);
    }

    public void requestSongRecord(long starKugouId,
                                  String songName,
                                  String songHash,
                                  int source,
                                  String playSource,
                                  long playerKugouId,
                                  long recordTime,
                                  long beginPlayTime,
                                  long playDuration,
                                  boolean isKGPlay,
                                  HttpCallbacks.BaseCallback baseCallback) {
        JSONObject model = new JSONObject();
        try {
            model.put("starKugouId", starKugouId);
            model.put("songName", songName);
            model.put("songHash", songHash);
            model.put("source", source);
            model.put("playerKugouId", playerKugouId);
            model.put("platformId", 5);

            model.put("playSource", normalizePlaySource(playSource));
            model.put("recordTime", recordTime);
            model.put("beginPlayTime", beginPlayTime);
            model.put("playDuration", playDuration);
            // `&&` binds tighter than `||`, so this is 1 when the caller's flag is true, or when
            // in mode zero with guide-app play enabled. Example: flag false, mode zero, config on
            // gives 1.
            model.put("isKGPlay", (isKGPlay || LiveModuleFactory.isModeZero() && ServerConfig.isGuideAppPlay()) ? 1 : 0);
            model.put("bizType", "Song");
        } catch (JSONException e) {
			WatchdogLogger.logException("ReportMusicRecordProtocol", "songRequest: ", e);
        }

        requestPost("", model, baseCallback);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        // Selects the server target used by `requestPost`.
        return HttpConfigKeys.REPORT_MUSIC_RECORD;
    }
}
