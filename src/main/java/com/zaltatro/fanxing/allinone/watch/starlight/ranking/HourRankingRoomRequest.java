/*
 * Requests hourly-ranking info for one room with an uncached GET, choosing one of two ranking
 * endpoints at construction. The constructor flag picks both the URL in requestRoomInfo and the
 * config key from getDefaultConfigKey, so each endpoint is always paired with its own key. The
 * parsed HourRankingInfo goes to the caller's callback.
 */
package com.zaltatro.fanxing.allinone.watch.starlight.ranking;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.liveroom.entity.HourRankingInfo;

import org.json.JSONObject;

public class HourRankingRoomRequest extends HttpRequestClient {

    private boolean useKumaoRank;

    public HourRankingRoomRequest(Context applicationContext, boolean useKumaoRank) {
        super(applicationContext);
        this.useKumaoRank = useKumaoRank;
    }

    public void requestRoomInfo(String roomId, NetworkCallbacks.DataCallback<HourRankingInfo> callback) {
        String getRoomInfoUrl = useKumaoRank ? "https://rank.example/platform_rank/rank/kumao/hour/getRoomInfo" : "https://rank.example/biz/hourlyrank/api/hourlyrankArea/getRoomInfo";
        // Caching is switched off on this client before every room request.
        setCacheable(false);
        JSONObject params = new JSONObject();
        // If put throws, the exception is dropped and the GET still goes out without a roomId.
        try {
            params.put("roomId", roomId);
        } catch (Exception e) {
        }
        super.requestGet(getRoomInfoUrl, params, callback);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return useKumaoRank ? HttpConfigKeys.KUMAO_HOUR_RANK_ROOM_INFO : HttpConfigKeys.HOURLY_RANK_ROOM_INFO;
    }
}
