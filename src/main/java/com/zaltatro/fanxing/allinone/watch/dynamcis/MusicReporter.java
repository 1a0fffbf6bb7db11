/*
 * Builds JSON payloads of song identifiers and sends them as stats events through FxStats with the
 * application context, passing turnId and turnSource alongside the JSON rather than inside it.
 */
package com.zaltatro.fanxing.allinone.watch.dynamcis;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.stats.ParamBuilder;

public class MusicReporter {

    /**
     * Sends under whatever event name the caller supplies, with no check on hash, so an empty or
     * null hash is still reported.
     */
    public static void reportSong(String FEName, String hash, long starKugouId, String turnId, String turnSource, String scid, String mixsongid) {
        String jsonString = ParamBuilder.create()
                .put("scid", scid)
                .put("starKugouId", starKugouId)
                .put("hash", hash)
                .put("mixsongid", mixsongid)
                .toJsonString();
        FxStats.trackEventWithParams4(AppFacade.getApplication(), FEName, jsonString, turnId, turnSource);
    }

    public static void reportPlayStart(String reason, String duration, String hash, long starKugouId, String turnId, String turnSource, String scid, String mixsongid) {
        // TextUtils.isEmpty also returns true for null, so a null or "" hash drops the event
        // without reporting anything.
        if (hash == null || TextUtils.isEmpty(hash))
            return;

        String json = ParamBuilder.create()
                .put("scid", scid)
                .put("starKugouId", starKugouId)
                .put("reason", reason)
                .put("duration", duration)
                .put("hash", hash)
                .put("mixsongid", mixsongid)
                .toJsonString();
        // The event name is fixed here, unlike reportSong.
        FxStats.trackEventWithParams4(AppFacade.getApplication(), "fx_music_song_play", json, turnId, turnSource);
    }

}
