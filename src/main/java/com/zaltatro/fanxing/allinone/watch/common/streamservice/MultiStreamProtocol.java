/*
 * Fetches stream addresses for several rooms in one GET and returns them as a list of StreamInfo.
 * requestStreams joins the room ids into a comma-separated rids value, adds fixed and device
 * parameters plus the shared standard parameters, and calls the inherited requestGet with a
 * JSON-array callback. Each array item becomes a StreamInfo whose expiry is derived from its age.
 * Parse errors, network errors and HTTP failures all reach the listener's onFailure with type E2.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;

import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParamUtils;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultiStreamProtocol extends HttpRequestClient {
    public MultiStreamProtocol(Context context) {
        super(context);
        // Caching is turned off on the inherited client for this protocol.
        this.setCacheable(false);
    }

    public void requestStreams(List<Integer> roomIds, MultiStreamProtocol.MultiStreamListener listener) {
        Application app = AppFacade.getApplication();
        StringBuilder requiredRooms = new StringBuilder();

        // Builds [101, 202, 303] into "101,202,303" with no trailing comma; an empty list gives an
        // empty rids value.
        for (int i = 0; i < roomIds.size(); ++i) {
            requiredRooms.append(roomIds.get(i));
            if (i != roomIds.size() - 1) {
                requiredRooms.append(",");
            }
        }

        JSONObject params = new JSONObject();

        // Any exception while filling params is swallowed, so the request still goes out with
        // whatever keys were set before it.
        try {
            params.putOpt("streamType", "1-2");
            params.putOpt("ua", AppFacade.getUserAgent());
            params.putOpt("freeType", this.getClientDelegate().getFreeType());
            params.putOpt("network", NetworkUtils.getNetworkTypeCode(app));
            params.putOpt("deviceModel", this.getDeviceModel());
            params.putOpt("rids", requiredRooms.toString());
            RequestParamUtils.addStdParams(params);
        } catch (Exception ignored) {
        }

        final long startTime = System.currentTimeMillis();
        this.requestGet("http://service1.live.example/video/mo/live/pull/multi/mutiline/streamaddr.json", params,
                new HttpCallbacks.JsonArrayCallback() {
                    @Override
                    public void onArrayResult(JSONArray responseJson) {
                        List<StreamInfo> streams = null;

                        try {
                            long elapsed = System.currentTimeMillis() - startTime;
                            streams = new ArrayList<>();

                            for (int i = 0; i < responseJson.length(); ++i) {
                                JSONObject jsonItem = responseJson.getJSONObject(i);
                                StreamInfo stream = StreamInfo.newInstance(jsonItem);
                                // The expiry is set unconditionally from startTime. For example
                                // startTime 5000, elapsed 400 and age 30 s give 5000 + 30000 - 400
                                // = 34600, while an age of 0 gives 4600.
                                stream.setExpire(startTime + stream.getAge() * 1000L - elapsed);
                                streams.add(stream);
                            }

                            // The listener is called only after every item parsed; one bad item
                            // fails the whole batch with code 0.
                            listener.onSuccess(streams);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            listener.onFailure(0, "json\u89e3\u6790\u9519\u8bef", "E2");
                        }

                    }

                    @Override
                    public void onNetworkError() {
                        // -1 marks a network error; HTTP failures below pass the server's status
                        // through.
                        listener.onFailure(-1, "network error", "E2");
                    }

                    @Override
                    public void onFailure2(Integer statusCode, String errorMsg) {
                        listener.onFailure(statusCode.intValue(), errorMsg, "E2");
                    }
                });
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.MULTI_STREAM_ADDR;
    }

    private String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        String model = Build.MODEL == null ? "" : Build.MODEL.trim();
        return manufacturer + "_" + model;
    }

    @Override
    public int getPriority() {
        return 4;
    }

    /**
     * Both methods are called directly from the HttpCallbacks methods, without a main-handler
     * post.
     */
    public interface MultiStreamListener {
        void onSuccess(List<StreamInfo> streams);

        void onFailure(int responseCode, String responseMsg, String errorType);
    }
}
