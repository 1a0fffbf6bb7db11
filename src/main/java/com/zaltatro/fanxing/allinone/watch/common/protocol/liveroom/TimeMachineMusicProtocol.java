/*
 * Reports the song currently playing in a room to a fixed absolute URL and asks for the current
 * music entry. Optional fields are added only when they carry data, while the room, star, list and
 * song name fields are always written. The default key is currentVideo, and the retry count is 0.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeMachineMusicProtocol extends HttpRequestClient {
    public TimeMachineMusicProtocol(Context context) {
        super(context);
        setRetryCount(0);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.currentVideo;
    }

    public void requestCurrentMusic(Context context, long kugouRoomId, long kugouKugouId, String playuuid, String songName, String songHash, int listId, String nextFetchId, int playLen, HttpCallbacks.BaseCallback responseHandler) {
        JSONObject params = new JSONObject();
        try {
            // Empty or null strings are skipped entirely, so the server sees no key for them
            // instead of an empty value.
            if (!TextUtils.isEmpty(playuuid)) {
                params.put("playuuid", playuuid);
            }
            if (!TextUtils.isEmpty(songHash)) {
                params.put("songHash", songHash);
            }
            if (!TextUtils.isEmpty(nextFetchId)) {
                params.put("nextFetchId", nextFetchId);
            }
            // A play length of 0 or less is left out, so only a positive length is reported.
            if (playLen > 0) {
                params.put("playLen", playLen);
            }
            params.put("", listId);
            params.put("roomId", kugouRoomId);
            params.put("starId", kugouKugouId);
            // songName is not checked; a null name removes the key.
            params.put("songName", songName);
            // from carries the current value of AppFacade.getPollInterval() on each call.
            params.put("from", AppFacade.getPollInterval());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request("https://fx1.service.example/fx/timemachine/web/video/music/view/current.json", params, responseHandler);
    }
}
