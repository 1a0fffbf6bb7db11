/*
 * Fetches stream addresses for several rooms in one request: requestStreamInfo joins the room ids,
 * adds version, stream type, network and device fields, then sends them through the client
 * delegate to a fixed address. The handler parses a JSON envelope, turns each data entry into a
 * StreamInfo stamped with an expiry time, and reports either the whole list or one failure to the
 * StreamInfoCallback. The stream protocol worked out before sending is reused when parsing each
 * entry.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.common.config.LiveConfig;
import com.zaltatro.fanxing.allinone.common.config.ServiceConstants;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParams;
import com.zaltatro.fanxing.allinone.common.network.http.TextResponseHandler;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.common.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class StreamInfoRequest extends HttpRequestClient {

    public StreamInfoRequest(Context context) {
        super(context);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.MULTI_STREAM_ADDR;
    }

    /**
     * 批量获取多房间流地址
     */
    public void requestStreamInfo(final int protocolType, final List<Integer> roomIds, final StreamInfoCallback callback) {
        // Only used for the network type code below.
        Application context = AppContextHolder.getApplication();
        final int version = AppFacade.getVersionCode();
        // Kept final because the response handler reuses it to build each StreamInfo.
        final int streamProtocol = LiveConfig.getLiveStreamProtocol(protocolType);

        final StringBuilder builder = new StringBuilder();
        // Joins the ids with commas and no trailing separator, e.g. [12, 34, 56] becomes
        // "12,34,56"; an empty list gives an empty string.
        for (int i = 0; i < roomIds.size(); i++) {
            builder.append(roomIds.get(i));
            if (i != roomIds.size() - 1) {
                builder.append(",");
            }
        }

        final RequestParams params = new RequestParams();
        params.add("version", version);
        params.put("protocal", "json");
        params.add("streamType", streamProtocol);
        params.put("", ServiceConstants.APP_ID);
        params.put("roomIds", builder.toString());
        params.add("", GlobalUserFacade.getFanxingId());
        params.add("platform", ServiceConstants.PLATFORM);
        params.put("", "");
        params.add("netType", NetworkUtils.getNetworkTypeCode(context));
        params.put("device", AppContextHolder.getDevice());
        String deviceModel = getManufacturerModel();
        if (!TextUtils.isEmpty(deviceModel)) {
            params.put("deviceModel", deviceModel);
        }

        // Taken just before the request is sent; the handler uses it both as the expiry base and
        // to measure the round trip.
        final long requestTime = System.currentTimeMillis();
        final String url = "http://service.live.example/video/" + "" + "live/pull/multi/v2/streamaddr.json";

        getClientDelegate().request(null, url, null, params, new TextResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Transport failures pass the HTTP status and body through; the third argument is
                // always empty in this class.
                callback.onFailure(statusCode, responseString,"");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String resp) {
                try {
                    long delay = System.currentTimeMillis() - requestTime;
                    JSONObject json = new JSONObject(resp);
                    JSONArray arr;
                    // A missing responseCode defaults to -1 and so takes the failure branch with
                    // responseMsg.
                    int respCode = json.optInt("responseCode", -1);
                    if (respCode == 0) {
                        arr = json.optJSONArray("data");
                        List<StreamInfo> streamInfoList = new ArrayList<>();
                        // A success code without a data array is still reported as a failure, with
                        // code 0.
                        if (arr == null) {
                            callback.onFailure(respCode, "","");
                        } else {
                            for (int i = 0; i < arr.length(); i++) {
                                StreamInfo streamInfo = StreamInfo.newInstance(arr.getJSONObject(i), streamProtocol, StreamInfo.SOURCE_BATCH);
                                // Expiry is the request time plus age times 1000, minus the round
                                // trip; e.g. requestTime 10000, age 60 and delay 500 give 10000 +
                                // 60000 - 500 = 69500.
                                streamInfo.setExpire(requestTime + streamInfo.getAge() * 1000 - delay);
                                streamInfoList.add(streamInfo);
                            }
                            callback.onSuccess(streamInfoList);
                        }
                    } else {
                        callback.onFailure(respCode, json.optString("responseMsg"), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(0, "","");
                }
            }
        });
    }

    private String getManufacturerModel() {
        // Null fields become empty and both parts are trimmed, so the result always contains an
        // underscore, e.g. " Maker " and "M1" give "Maker_M1" and two nulls give "_".
        String manufacturer = android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER.trim();
        String model = android.os.Build.MODEL == null ? "" : android.os.Build.MODEL.trim();
        return manufacturer + "_" + model;
    }

    public interface StreamInfoCallback {
        void onSuccess(List<StreamInfo> streamInfoList);

        void onFailure(int errcode, String errmsg,String reqParam);
    }
}
