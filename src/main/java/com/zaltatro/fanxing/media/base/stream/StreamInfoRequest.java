/*
 * Batch request for the stream addresses of several rooms, built on BaseProtocol as a GET with PHP
 * request mode. The room ids are joined into one parameter and the response's data array is parsed
 * into LiveStreamInfo objects. Each object gets an expiry from its age before the whole list goes
 * to RequestCallback.onSuccess. Missing data, non-zero codes and JSON errors all reach onFailure.
 */
package com.zaltatro.fanxing.media.base.stream;

import android.content.Context;
import android.os.SystemClock;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.pro.base.BaseProtocol;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.base.ProtocolCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：拉流地址接口请求
 */
public class StreamInfoRequest extends BaseProtocol {

    public StreamInfoRequest(Context context) {
        super(context);
    }

    /**
     * 批量请求房间的拉流地址
     *
     * @param liveType 请求的直播类型
     * @param roomIds 房间ID
     * @param callback 方法回调
     */
    public void requestStreams(int liveType, List<Integer> roomIds, RequestCallback callback) {
        // streamType is also used later to parse each returned item.
        final int version = NetworkUtils.getVersionCode(context);
        final int streamType = StreamConfig.getStreamType(liveType);
        StringBuilder roomsStrBuilder = new StringBuilder();
        // The join puts no comma after the last id: [101, 102, 103] becomes "101,102,103". An
        // empty list yields "".
        for (int i = 0; i < roomIds.size(); i++) {
            roomsStrBuilder.append(roomIds.get(i));
            if (i == roomIds.size() - 1) {
                continue;
            }
            roomsStrBuilder.append(",");
        }

        setGetMethod(true);
        setPhpRequestMode(true);
        put("pid", StreamConfig.getPid());
        put("version", version);
        put("protocal", "json");
        put("liveType", liveType);
        put("streamType", streamType);
        put("channel", StreamConfig.getChannel());
        put("", StreamConfig.getExtra());
        put("roomIds", roomsStrBuilder.toString());
        put("", GlobalUser.getKugouId());

        final long startTime = SystemClock.elapsedRealtime();

        super.request(FxConfigKeys.STREAM_ADDR_LIST,
                ConfigManager.getInstance().getString(FxConfigKeys.STREAM_ADDR_LIST),
                new ProtocolCallback<String>(String.class) {

            @Override
            public void success(String result, long requestTime) {
                handleResponse(result, requestTime);
            }

            @Override
            public void fail(int errorCode, String error, ProtocolError errorType) {
                // The transport's own errorType is dropped, and every transport failure is
                // reported as REQUEST_ERROR.
                callback.onFailure(errorCode, error, ProtocolError.REQUEST_ERROR);
            }

            void handleResponse(String result, long requestTime) {
                try {
                    final long passedTime = SystemClock.elapsedRealtime() - startTime;
                    JSONObject outerJson = new JSONObject(result);
                    // A missing code becomes -1 and goes to the server-error branch.
                    int responseCode = outerJson.optInt("responseCode", -1);
                    if (responseCode == 0) {
                        JSONArray dataJsonArray = outerJson.optJSONArray("data");
                        List<LiveStreamInfo> streamInfos = new ArrayList<>();
                        // A responseCode of 0 without a data array is a failure, reported with
                        // code 0.
                        if (dataJsonArray == null) {
                            callback.onFailure(responseCode, "", ProtocolError.REQUEST_ERROR);
                        } else {
                            for (int i = 0; i < dataJsonArray.length(); i++) {
                                LiveStreamInfo liveStreamInfo = LiveStreamInfo.newInstance(dataJsonArray.getJSONObject(i), streamType, 1);
                                // Expiry is based on the request start minus the round trip.
                                // Example: start 10000, age 60 and passed 300 give 10000 + 60000 -
                                // 300 = 69700 on the elapsed-realtime clock.
                                liveStreamInfo.setExpireTime(startTime + liveStreamInfo.getAge() * 1000L - passedTime);
                                streamInfos.add(liveStreamInfo);
                            }
                            callback.onSuccess(streamInfos);
                        }
                    } else {
                        callback.onFailure(responseCode, outerJson.optString("responseMsg"), ProtocolError.SERVER_ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body is reported with code 0 and REQUEST_ERROR.
                    callback.onFailure(0, "", ProtocolError.REQUEST_ERROR);
                }
            }
        });
    }

    /**
     * 请求结果的回调
     */
    public interface RequestCallback {

        /**
         * The list may be empty when the data array has no items.
         */
        void onSuccess(List<LiveStreamInfo> list);

        void onFailure(int errorCode, String error, ProtocolError errorType);
    }
}
