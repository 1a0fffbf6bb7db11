/*
 * Resolves the pull stream address for one room, first from in-memory caches and otherwise by an
 * HTTPS GET whose JSON reply is turned into a StreamInfo. requestStreamAddr checks
 * RoomStateService's cached stream, then StreamInfoCache, and answers synchronously when the entry
 * supports the requested orientation; with no network it calls onError. Otherwise it normalizes
 * the host, builds query parameters and token headers, starts the APM timing and hands off to
 * sendRequest. sendRequest runs the HTTP call on the shared sCacheExecutor and posts results
 * through AbstractHttpTask.mainHandler, so request outcomes reach the listener through that
 * handler while cache hits are reported on the caller's thread.
 */
package com.zaltatro.fanxing.allinone.watch.common.streamservice;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.apm.ApmDataEnum;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.log.LogHelper;
import com.zaltatro.fanxing.allinone.common.network.http.AbstractHttpTask;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParams;
import com.zaltatro.fanxing.allinone.common.network.http.TextResponseHandler;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.watch.roomstate.RoomStateService;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelStreamAddrProtocol extends HttpRequestClient {
    public ChannelStreamAddrProtocol(Context context) {
        super(context);
    }

    /**
     * When isChanging is true both cache lookups are skipped, so the result always comes from the
     * network or from the offline branch. A null listener never hears anything: the cache branch
     * requires a listener, so cached info with a null listener falls through to a network request
     * whose success result is dropped.
     */
    public void requestStreamAddr(boolean isChanging, final long roomId, final int orientation, final StreamAddrProtocol.StreamAddrListener listener) {
        StreamInfo info = null;
        if (!isChanging) {
            // RoomStateService's cache wins; StreamInfoCache is consulted only when it has nothing
            // for this room.
            info = RoomStateService.getInstance().getCachedStream(roomId);
            if (info == null) {
                // StreamInfoCache is keyed by int, so the long room id is cast here; getStream
                // also removes and withholds expired entries.
                info = StreamInfoCache.getInstance().getStream((int) roomId);
            } else {
                AppLog.debug("RoomStateService", roomId + "\u547d\u4e2d\u6d41\u7f13\u5b58");
            }
        }

        // A cached entry is used only if it supports the requested orientation; otherwise a fresh
        // request is made even though cached info exists.
        if (info != null && listener != null && info.supportOrientation(orientation)) {
            AppLog.verboseFormat("FxHttp", "\u627e\u5230\u53ef\u7528\u7684\u7f13\u5b58\uff0c\u76f4\u63a5\u4f7f\u7528\uff0caddr->%s", new Object[]{info.getStream()});
            LogHelper.info("player", "GetStreamAddrProtocol", "request success from cache");
            info.switchOrientation(orientation);
            // The second argument true tells the listener that no network request was made.
            listener.onSuccess(info, true);
        } else if (!AppFacade.isNetworkAvailable()) {
            if (listener != null) {
                listener.onError();
            }
        } else {
            String liveStreamHost = ServerConfig.getLiveStreamHost();
            if (!liveStreamHost.endsWith("/")) {
                liveStreamHost = liveStreamHost + "/";
            }

            if (liveStreamHost.startsWith("http://")) {
                liveStreamHost = "https://" + liveStreamHost.substring("http://".length());
            } else if (!liveStreamHost.startsWith("https://")) {
                liveStreamHost = "https://" + liveStreamHost;
            }

            int liveProtocol = ServerConfig.getLiveStreamProtocol(1);
            StringBuilder url = (new StringBuilder()).append(liveStreamHost).append("video/").append("mo/").append("live/pull/channel/streamaddr.json");
            RequestParams param = new RequestParams();
            param.add("version", AppFacade.getVersionCode());
            param.add("roomId", roomId);
            // put is used for string values and add for numeric ones; streamType carries the same
            // fixed value the other stream protocols send.
            param.put("streamType", "1-2");
            param.put("ua", AppFacade.getUserAgent());
            param.add("kugouId", GlobalUserFacade.getUserId());
            param.add("layout", orientation);
            param.put("ch", "fx");
            param.add("platform", AppFacade.getPollInterval());
            param.add("netType", NetworkUtils.getNetworkTypeCode(AppFacade.getApplication()));
            param.put("device", AppFacade.getDeviceId());
            param.put("android_id", AppFacade.getAndroidId());
            String deviceModel = this.getDeviceModel();
            if (!TextUtils.isEmpty(deviceModel)) {
                // The model is URI-encoded here, unlike in the other protocols, because it goes
                // into a RequestParams.
                param.put("deviceModel", Uri.encode(deviceModel));
            }

            String assembledUrl = url.toString();
            // Identity is sent in headers: the userId header carries getFanxingId, while kugouId
            // repeats the getUserId value also sent as a query parameter. All three are read at
            // call time, so a change of user between calls is picked up.
            Header[] tokenHeader = new Header[]{new BasicHeader("userId", String.valueOf(GlobalUserFacade.getFanxingId())),
                    new BasicHeader("kugouId", String.valueOf(GlobalUserFacade.getUserId())),
                    new BasicHeader("token", GlobalUserFacade.getToken())};
            // Timing starts before the task is queued, so it includes any wait on sCacheExecutor.
            ApmDataEnum.APM_VIDEO_STEAM_GET_TIME.startTiming();
            this.sendRequest(param, orientation, listener, liveProtocol, tokenHeader, assembledUrl);

            // Logged right after queueing, so this line is written before the request completes.
            LogHelper.info("player", "GetStreamAddrProtocol", "request:" + assembledUrl);
        }
    }

    /**
     * Runs the GET on sCacheExecutor so requestStreamAddr returns at once; startTime is taken
     * inside the task, so time spent waiting in the queue is not counted in the expiry correction
     * below.
     */
    protected void sendRequest(final RequestParams param, final int orientation, final StreamAddrProtocol.StreamAddrListener listener, int liveProtocol, final Header[] tokenHeader, final String assembledUrl) {
        sCacheExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final long startTime = System.currentTimeMillis();
                // The handler below turns every HTTP outcome into exactly one posted listener
                // call, provided a listener was given.
                ChannelStreamAddrProtocol.this.getClientDelegate().get(null, assembledUrl, tokenHeader, param, new TextResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        // With no listener the body is not parsed at all.
                        if (listener != null) {
                            int errorCode = 0;
                            String errorMsg = "";

                            try {
                                JSONObject cmd = new JSONObject(content);
                                // responseCode defaults to -1 when missing, so such a reply is
                                // reported as a server failure with code -1.
                                int responseCode = cmd.optInt("responseCode", -1);
                                if (responseCode == 0) {
                                    final JSONObject data = cmd.optJSONObject("data");
                                    if (data != null) {
                                        long responseTime = System.currentTimeMillis();
                                        // The expiry is responseTime + age * 1000 - elapsed, which
                                        // equals startTime + age * 1000. For example start 1000
                                        // ms, response 1300 ms, age 60 s gives 1300 + 60000 - 300
                                        // = 61000.
                                        long elapsed = responseTime - startTime;
                                        final StreamInfo streamInfo = StreamInfo.newOCLiveInstance(data);
                                        // An age of zero or less leaves the expiry as StreamInfo
                                        // already holds it.
                                        if (streamInfo.getAge() > 0L) {
                                            streamInfo.setExpire(responseTime + streamInfo.getAge() * 1000L - elapsed);
                                        }

                                        streamInfo.switchOrientation(orientation);
                                        AbstractHttpTask.mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onSuccess(streamInfo, false);
                                            }
                                        });
                                        LogHelper.info("player", "GetStreamAddrProtocol", "request success");
                                    } else {
                                        // A zero responseCode without a data object is reported
                                        // with code 200001, the same code used for unparsable
                                        // JSON.
                                        errorMsg = "data\u5b57\u6bb5\u4e3a\u7a7a";
                                        errorCode = 200001;
                                    }
                                } else {
                                    errorMsg = cmd.optString("responseMsg", "\u83b7\u53d6\u6d41\u5730\u5740\u5931\u8d25");
                                    errorCode = responseCode;
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                errorMsg = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
                                errorCode = 200001;
                            }

                            // errorCode stays 0 only on the success path, so each response posts
                            // either onSuccess or onFailure, never both. E2 marks failures found
                            // in the body, as opposed to transport failures.
                            if (errorCode != 0) {
                                final int status = errorCode;
                                final String msg = errorMsg;
                                AbstractHttpTask.mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFailure(status, msg, "E2");
                                    }
                                });
                                LogHelper.warn("player", "GetStreamAddrProtocol", "request failure:" + errorCode);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                        // Defaults apply when error is null or of an unlisted type: status 100000,
                        // empty message, type E1. Timeouts map to 100001, refused host connections
                        // to 100003 and unknown hosts to 100002, all keeping E1; an
                        // HttpResponseException passes the HTTP status through and switches the
                        // type to E3.
                        int status = 100000;
                        String msg = "";
                        String errCode = "E1";
                        if (error != null) {
                            if (!(error instanceof ConnectTimeoutException) && !(error instanceof SocketTimeoutException)) {
                                if (error instanceof HttpResponseException) {
                                    status = statusCode;
                                    msg = "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25,\u8bf7\u7a0d\u5019\u518d\u8bd5";
                                    errCode = "E3";
                                } else if (error instanceof HttpHostConnectException) {
                                    status = 100003;
                                    msg = "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25,\u8bf7\u7a0d\u5019\u518d\u8bd5";
                                } else if (error instanceof UnknownHostException) {
                                    status = 100002;
                                    msg = "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25,\u8bf7\u7a0d\u5019\u518d\u8bd5";
                                }
                            } else {
                                status = 100001;
                                msg = "\u8bf7\u6c42\u8d85\u65f6";
                            }
                        }

                        if (listener != null) {
                            final int finalStatus = status;
                            final String finalMsg = msg;
                            final String finalErrCode = errCode;
                            AbstractHttpTask.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure(finalStatus, finalMsg, finalErrCode);
                                }
                            });
                        }

                        // Unlike the body-failure path, this log line is written even when there
                        // is no listener.
                        LogHelper.warn("player", "GetStreamAddrProtocol", "request failure:" + status);
                    }
                });
            }
        });
    }

    /**
     * Joins the trimmed manufacturer and model with an underscore; a null field becomes empty, so
     * the result is at least "_" and is never empty.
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
}
