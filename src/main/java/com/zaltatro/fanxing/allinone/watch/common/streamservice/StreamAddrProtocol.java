/*
 * Resolves one room's stream address with the same cache-first rule as ChannelStreamAddrProtocol
 * but sends the request through the inherited requestGet with JSON parameters. Unless isChanging
 * is set, requestStreamAddr tries RoomStateService's cache, then StreamInfoCache, and reports a
 * hit synchronously; offline it calls onError. Otherwise it builds the parameters, records
 * startTime and turns the JSON object reply into a StreamInfo with a corrected expiry.
 * StreamAddrListener, declared here, is the callback contract for both single-room protocols.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParamUtils;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;
import com.zaltatro.fanxing.allinone.watch.roomstate.RoomStateService;

import org.json.JSONObject;

public class StreamAddrProtocol extends HttpRequestClient {
    public StreamAddrProtocol(Context context) {
        super(context);
        this.setCacheable(false);
    }

    @Override
    protected FxConfigKey getDefaultConfigKey() {
        return HttpConfigKeys.STREAM_ADDR;
    }

    /**
     * roomId is sent as std_rid. A cached entry that does not support the orientation still forces
     * a network request.
     */
    public void requestStreamAddr(boolean isChanging, final long roomId, final int orientation, final StreamAddrProtocol.StreamAddrListener listener) {
        StreamInfo info = null;
        if (!isChanging) {
            info = RoomStateService.getInstance().getCachedStream(roomId);
            if (info == null) {
                info = StreamInfoCache.getInstance().getStream((int) roomId);
            } else {
                Log.d("RoomStateService", roomId + "\u547d\u4e2d\u6d41\u7f13\u5b58");
            }
        }

        if (info != null && listener != null && info.supportOrientation(orientation)) {
            AppLog.verboseFormat("GetStreamAddrProtocol", "\u627e\u5230\u53ef\u7528\u7684\u7f13\u5b58\uff0c\u76f4\u63a5\u4f7f\u7528\uff0caddr->%s", new Object[]{info.getStream()});
            LogHelper.info("player", "GetStreamAddrProtocol", "request success from cache");
            info.switchOrientation(orientation);
            listener.onSuccess(info, true);
        } else if (!AppFacade.isNetworkAvailable()) {
            if (listener != null) {
                listener.onError();
            }
        } else {
            Application app = AppFacade.getApplication();
            JSONObject param = new JSONObject();

            try {
                param.putOpt("streamType", "1-2");
                param.putOpt("ua", AppFacade.getUserAgent());
                param.putOpt("freeType", this.getClientDelegate().getFreeType());
                param.putOpt("network", NetworkUtils.getNetworkTypeCode(app));
                param.putOpt("deviceModel", this.getDeviceModel());
                param.putOpt("std_rid", Long.valueOf(roomId));
                // addStdParams runs last inside the same try, so if an earlier put throws, the
                // standard parameters are missing but the request is still sent.
                RequestParamUtils.addStdParams(param);
            } catch (Exception ignored) {
            }

            final long startTime = System.currentTimeMillis();
            this.requestGet("http://service1.live.example/video/mo/live/pull/mutiline/streamaddr.json", param, new HttpCallbacks.JsonObjectCallback() {
                @Override
                public void onObjectJsonResult(JSONObject response) {
                    // Cancellation is checked before building the StreamInfo and again just before
                    // delivery, so a cancel between the two still suppresses onSuccess; the
                    // success log line is written in that case as well.
                    if (listener != null && !StreamAddrProtocol.this.isCancelled()) {
                        long responseTime = System.currentTimeMillis();
                        long elapsed = responseTime - startTime;
                        StreamInfo streamInfo = StreamInfo.newInstance(response);
                        // As in ChannelStreamAddrProtocol, responseTime + age * 1000 - elapsed
                        // equals startTime + age * 1000; an age of zero or less leaves the expiry
                        // unchanged.
                        if (streamInfo.getAge() > 0L) {
                            streamInfo.setExpire(responseTime + streamInfo.getAge() * 1000L - elapsed);
                        }

                        streamInfo.switchOrientation(orientation);
                        if (!StreamAddrProtocol.this.isCancelled()) {
                            listener.onSuccess(streamInfo, false);
                        }

                        LogHelper.info("player", "GetStreamAddrProtocol", "request success");
                    }

                }

                @Override
                public void onNetworkError() {
                    // Network errors map to onError, the same callback as the offline branch,
                    // rather than onFailure.
                    if (listener != null) {
                        listener.onError();
                    }
                }

                @Override
                public void onFailure2(Integer statusCode, String errorMsg) {
                    LogHelper.warn("player", "GetStreamAddrProtocol", "request failure:" + statusCode);
                    if (listener != null) {
                        // The error type comes from the inherited getErrorType and is passed
                        // through unchanged.
                        String type = getErrorType();
                        listener.onFailure(statusCode.intValue(), errorMsg, type);
                    }

                }
            });
        }
    }

    /**
     * Same manufacturer_model form as the other protocols; never empty.
     */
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
     * fromCache is true only for cache hits. onError signals no usable network, and onFailure
     * carries a code, a message and an error type such as E1, E2 or E3.
     */
    public interface StreamAddrListener {
        void onSuccess(StreamInfo streamInfo, boolean fromCache);

        void onError();

        void onFailure(int responseCode, String responseMsg, String errorType);
    }
}
