/*
 * Sends two analytics events through FxStats: a follow or unfollow click tagged with a card type,
 * and a video play duration. Both use FeatureConfig.getStatsConfigValue. The duration event is
 * sent only when currentUserId is non-empty, and it joins statsSourceId, that value and the id
 * with '#'.
 */
package com.zaltatro.fanxing.allinone.watch.user;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.stats.Joiner;

import java.util.HashMap;
import java.util.Map;

public class UserStatsReporter {
    private static String statsSourceId;
    private static String currentUserId;

    static {
        statsSourceId = "2";
    }

    public static void reportFollowClick(boolean isFocus, int cardType) {
        Map<String, String> params = buildParams(cardType);
        params.put("", buildKey());
        // isFocus true sends the unfollow event and false sends the follow event.
        FxStats.trackEventWithMap(AppFacade.getApplication(), isFocus ? "fx_offlinestudio_unfollow_btn_click_success" : "fx_offlinestudio_follow_btn_click_success", params);
    }

    public static void reportVideoPlayDuration(String videoId, String videoType, long durationMillis) {
        // A non-positive duration is never reported.
        if (!TextUtils.isEmpty(currentUserId) && durationMillis > 0) {
            // Duration is sent in whole seconds, truncated, so 2500 ms becomes "2".
            FxStats.trackEventWithParams4(AppFacade.getApplication(), "fx_profilepg_video_play_dur", Joiner.of("#").append(statsSourceId).append(Integer.valueOf(FeatureConfig.getStatsConfigValue())).append(currentUserId).build(), Joiner.of("#").append(videoId).append(videoType).build(), String.valueOf(durationMillis / 1000));
        }
    }

    private static Map<String, String> buildParams(int cardType) {
        Map<String, String> params = new HashMap();
        params.put("", String.valueOf(cardType));
        return params;
    }

    /**
     * With no arguments, as reportFollowClick calls it, this returns the config value as text.
     * Otherwise the arguments go to a '#' Joiner with that value appended last.
     */
    private static String buildKey(String... params) {
        String userId = String.valueOf(FeatureConfig.getStatsConfigValue());
        if (params == null || params.length == 0) {
            return userId;
        }
        Joiner key = Joiner.of("#").appendAll(params);
        key.append(userId);
        return key.build();
    }
}
