/*
 * Fetches info for a batch of rooms in one GET. fetchRoomsByIds takes the URL from ConfigManager
 * and falls back to FeatureConfig when that is empty. The parameters are the ids joined by
 * joinRoomIds, the current user id, the user agent as device id, the camera type and an icon-type
 * flag. Caching is left at the base client's setting.
 */
package com.zaltatro.fanxing.allinone.watch.common.protocol.liveroom;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.ResultCallback;
import com.zaltatro.fanxing.main.config.MainConfig;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomBatchInfoProtocol extends HttpRequestClient {
    public RoomBatchInfoProtocol(Context context) {
        super(context);
    }

    public void fetchRoomsByIds(Collection<Long> ids, int cameraType, ResultCallback callback) {
        String url = ConfigManager.getInstance().getUrl(HttpConfigKeys.ROOM_BATCH_INFO_URL);
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one triggers
        // the FeatureConfig fallback.
        url = TextUtils.isEmpty(url) ? FeatureConfig.getRoomBatchInfoUrl() : url;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roomIds", joinRoomIds(ids));
            jsonObject.put("kugouId", GlobalUserFacade.getUserId());
            jsonObject.put("deviceId", AppFacade.getUserAgent());
            jsonObject.put("cId", cameraType);
            // The flag is sent as the string "1" when MainConfig.useNewIconType() is true and "0"
            // otherwise, not as a number or boolean.
            jsonObject.put("iconType", MainConfig.useNewIconType() ? "1" : "0");
            // The request sits inside the try, so if any put threw, no request would go out and
            // the callback would never be called.
            requestGet(url, jsonObject, (ResponseCallback) callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins ids with commas and no spaces: [3, 7, 9] gives "3,7,9", a single id gives "5", and
     * null or empty gives an empty string. The early return is needed because the loop calls
     * next() before hasNext(), which throws NoSuchElementException on an empty collection. A null
     * element is appended as "null".
     */
    private String joinRoomIds(Collection<Long> ids){
        if (ids == null || ids.size() == 0)
            return "";
        StringBuilder idsJoinBuilder = new StringBuilder();
        Iterator<Long> iterator = ids.iterator();
        while (true){
            idsJoinBuilder.append(iterator.next());
            if (!iterator.hasNext()){
                break;
            }
            idsJoinBuilder.append(",");
        }
        return idsJoinBuilder.toString();
    }
}
