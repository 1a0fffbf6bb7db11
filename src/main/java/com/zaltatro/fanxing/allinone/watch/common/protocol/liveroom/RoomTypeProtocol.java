package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpClient;
import com.zaltatro.fanxing.allinone.common.network.http.FxHttpConfigKeys;
import com.zaltatro.fanxing.allinone.core.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomTypeProtocol extends FxHttpClient {
    public RoomTypeProtocol(Context context) {
        super(context);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return FxHttpConfigKeys.userStarRel;
    }

    public void requestRoomType(int roomId, int roomType, HttpCallbacks.ResponseHandler responseHandler) {
        // In official channel mode the request targets the current star's room
        if (OfficialChannelManager.isOfficialMode() && !OfficialChannelManager.hasNoStarInfo()) {
            roomId = (int) OfficialChannelManager.getStarInfo().getRoomId();
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("roomId", roomId);
            jSONObject.put("roomType", roomType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.requestByPath("", jSONObject, responseHandler);
    }
}
