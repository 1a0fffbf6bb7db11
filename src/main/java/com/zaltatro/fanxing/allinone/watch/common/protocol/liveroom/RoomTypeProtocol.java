/*
 * Queries the room type for a room. In official-channel mode with star info present, it swaps in
 * the current star's room id, then posts roomId and roomType to the empty path with userStarRel as
 * the default config key.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomTypeProtocol extends HttpRequestClient {
    public RoomTypeProtocol(Context context) {
        super(context);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.userStarRel;
    }

    public void requestRoomType(int roomId, int roomType, HttpCallbacks.BaseCallback responseHandler) {
        // In official channel mode the request targets the current star's room
        if (OfficialChannelManager.isOfficialMode() && !OfficialChannelManager.hasNoStarInfo()) {
            // The star's room id is narrowed to int to fit the roomId parameter.
            roomId = (int) OfficialChannelManager.getStarInfo().getRoomId();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("roomType", roomType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The empty path leaves the target to the default key from getDefaultConfigKey.
        super.request("", params, responseHandler);
    }
}
