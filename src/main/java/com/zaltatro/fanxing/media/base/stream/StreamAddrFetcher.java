/*
 * Fetches one room's live stream address. It prefers an unexpired entry from StreamInfoCache and
 * otherwise sends a GET through ProtocolClient, built from StreamConfig values. Network and
 * environment checks run first, and a usable cached entry goes to onSuccess2 with isLocalCache
 * true. A reply with responseCode 0 and a data object is parsed, given an expiry, passed to the
 * callback and then cached. Code 7 starts the logout and token-invalid flow, and other codes or
 * failures become onError calls. handleTokenInvalid picks between an auto-login broadcast and a
 * TokenInvaidEvent.
 */
package com.zaltatro.fanxing.media.base.stream;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.environment.EnvironmentState;
import com.zaltatro.common.preferences.CommonSettings;
import com.zaltatro.common.service.util.ServiceUtil;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.fanxing.base.entity.TokenInvaidEvent;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.core.common.network.NetworkChecker;
import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.protocol.ProtocolErrorHelper;
import com.zaltatro.fanxing.pro.protocol.ProtocolClient;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamAddrFetcher {

    public interface FetchCallback {

        /**
         * isLocalCache is true when the info came from StreamInfoCache and false for a fresh
         * network result.
         */
        void onSuccess2(LiveStreamInfo list, boolean isLocalCache);

        void onError(int errorCode, String msg, ProtocolError errorType);

        void onNoNetwork();
    }

    /**
     * 获取直播流地址
     *
     * @param context             上下文
     * @param forceRefreshAddress 是否强制刷新流地址
     * @param liveType            直播类型
     * @param roomId              房间id
     * @param callback            回调
     */
    public static void fetchStreamAddr(
            final Context context,
            final boolean forceRefreshAddress,
            int liveType,
            final long roomId,
            final FetchCallback callback) {
        // With no network the caller gets onNoNetwork and no request is made.
        if (!NetworkChecker.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onNoNetwork();
            }
            return;
        }

        // If the environment is not ready, the method returns without calling any callback method,
        // so the caller hears nothing.
        if (!EnvironmentState.isReady()) {
            return;
        }

        // 拉流本地缓存
        StreamInfoCache streamInfoCache = StreamInfoCache.getInstance();
        // The cache is keyed by int, so roomId is narrowed here. getStreamInfo also evicts an
        // expired entry and returns null for it.
        LiveStreamInfo localCache = streamInfoCache.getStreamInfo((int) roomId);

        // The cache is skipped when a refresh is forced or the callback is null, and the request
        // proceeds.
        if (!forceRefreshAddress && localCache != null && !localCache.isExpire() && callback != null) {
            // 找到可用的缓存，直接使用
            AppLog.debug("LiveRoom_GetStream", "找到可用的缓存，直接使用");
            callback.onSuccess2(localCache, true);
            return;
        }

        String baseUrl = "http://api.live.example/";
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        if (!baseUrl.startsWith("http://")) {
            baseUrl = "http://" + baseUrl;
        }

        final int version = NetworkUtils.getVersionCode(context);
        final int pid = StreamConfig.getPid();
        final String channel = StreamConfig.getChannel();
        final String extra = StreamConfig.getExtra();
        final int userId = GlobalUser.getKugouId();

        // Captured before the request so the response handler can subtract the round-trip time
        // from the expiry.
        final long startTime = SystemClock.elapsedRealtime();

        String url = baseUrl
                + "video/fx/live/getstreamaddr/instant/"
                + roomId
                + ".json"
                + "?pid=" + pid
                + "&version=" + version
                + "&roomId=" + roomId
                + "&liveType=" + liveType
                + "&streamType=" + StreamConfig.getProtocol(liveType)
                + "&channel=" + channel
                + "" + extra
                + "" + userId
                ;

        new ProtocolClient().request(null, url, null,
                new ProtocolClient.Callback() {
            @Override
            public void onSuccess(int successCode, String rawResult) {
                AppLog.debug("LiveRoom_GetStream", "onSuccess() called with: status = [" + successCode + "], responseString = [" + rawResult + "]");
                if (callback != null) {
                    try {
                        JSONObject outerJson = new JSONObject(rawResult);

                        // A missing responseCode falls back to 200001, which is not 0 or 7 and so
                        // lands in the onError branch.
                        int responseCode = outerJson.optInt("responseCode", 200001);
                        if (responseCode == 0) {
                            JSONObject dataJson = outerJson.optJSONObject("data");
                            if (dataJson != null) {

                                final long elapsedRealtime = SystemClock.elapsedRealtime();
                                final long passedTime = elapsedRealtime - startTime;
                                LiveStreamInfo liveStreamInfo = parseStreamInfo(dataJson, StreamConfig.getProtocol(liveType));
                                if (liveStreamInfo.getAge() > 0) {
                                    // The expiry counts from when the request was sent. Example:
                                    // age 60 and a round trip of 500 ms give now + 60000 - 500,
                                    // which is 59.5 s from the response. An age of 0 or less
                                    // leaves the expiry unset.
                                    liveStreamInfo.setExpireTime(elapsedRealtime + liveStreamInfo.getAge() * 1000L - passedTime);
                                }
                                // The callback runs before caching. If onSuccess2 throws, the
                                // Exception branch reports onError 200000 and the result is not
                                // cached.
                                callback.onSuccess2(liveStreamInfo, false);
                                cacheStreamInfo(roomId, liveType, liveStreamInfo);

                            } else {
                                callback.onError(200002, "", ProtocolError.REQUEST_ERROR);
                            }
                        } else if (responseCode == 7) {
                            // Code 7 broadcasts a logout, notifies ServiceUtil and runs the
                            // token-invalid flow. The callback is not invoked on this path.
                            Intent intent = new Intent("com.zaltatro.android.user_logout");
                            BroadcastUtil.sendBroadcast(intent);
                            ServiceUtil.onUserLogout();
                            handleTokenInvalid(context);
                        } else {
                            String string = outerJson.optString("responseMsg", "获取流地址失败");
                            callback.onError(responseCode, string, ProtocolError.SERVER_ERROR);
                        }
                    } catch (JSONException e) {
                        // Catch order sets the code: JSON errors give 200001, other exceptions
                        // 200000 and out-of-memory 400002.
                        e.printStackTrace();
                        callback.onError(200001, "", ProtocolError.SERVER_ERROR);
                    } catch (Exception e) {
                        callback.onError(200000, "", ProtocolError.REQUEST_ERROR);
                    } catch (OutOfMemoryError e) {
                        callback.onError(400002, "", ProtocolError.OUT_OF_MEMORY);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errMsg) {
                AppLog.debug("LiveRoom_GetStream", "onFailure() called with: code = [" + errorCode + "], errMsg = [" + errMsg + "]");
                if (callback != null) {
                    ProtocolError errorType = ProtocolError.REQUEST_ERROR;
                    // When the client holds an exception, ProtocolErrorHelper refines both the
                    // error type and the error code. Otherwise REQUEST_ERROR is used with the
                    // original code.
                    Exception ex = getException();
                    if (ex != null) {
                        errorType = ProtocolErrorHelper.getErrorType(ex);
                        errorCode = ProtocolErrorHelper.getErrorCode(ex, errorCode);
                    }
                    callback.onError(errorCode, "", errorType);
                }
            }

        });

    }

    /**
     * 不强制刷新流地址
     */
    public static void fetchStreamAddr(Context context, int liveType, long roomId, FetchCallback callback) {
        fetchStreamAddr(context, false, liveType, roomId, callback);
    }

    public static LiveStreamInfo parseStreamInfo(JSONObject dataJson, int streamType) {
        // The given value is mapped through StreamConfig.getStreamType before parsing, and 0 is
        // passed as the last argument, where the batch request passes 1.
        return LiveStreamInfo.newInstance(dataJson, StreamConfig.getStreamType(streamType), 0);
    }

    public static void handleTokenInvalid(Context context) {
        // Auto-login is attempted only when the setting is enabled and a context exists. Otherwise
        // subscribers are told through the default EventBus.
        if (CommonSettings.getInstance().isAutoLoginEnabled() && context != null) {
            Intent intent = new Intent("com.zaltatro.android.autu_login");
            BroadcastUtil.sendBroadcast(intent);
        } else {
            EventBus.getDefault().post(new TokenInvaidEvent());
        }
    }

    /**
     * 缓存单条流地址
     *
     * @param roomId     房间id
     * @param liveType   直播类型
     * @param streamInfo 房间参数实体
     */
    private static void cacheStreamInfo(long roomId, int liveType, LiveStreamInfo streamInfo) {
        // Stored under the narrowed int room id; liveType is not part of the key.
        StreamInfoCache.getInstance().putStreamInfo((int) roomId, streamInfo);
    }

}
