/*
 * Fetches the live stream address for a room, preferring a cached entry. loadStream first checks
 * connectivity, then reuses an unexpired cached LiveStreamInfo unless force is set. Otherwise it
 * builds a request URL from StreamConfig values, the app version and the user id, and sends it
 * through ProtocolClient. The response callback parses the JSON, stamps an expiry time, reports
 * the result and stores it in StreamInfoCache. It routes login-expired responses to
 * handleTokenInvalid and turns other failures into numeric codes for StreamCallback.onError.
 */
package com.zaltatro.fanxing.media.base.stream;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zaltatro.common.broadcast.BroadcastUtil;
import com.zaltatro.common.environment.EnvironmentConfig;
import com.zaltatro.common.service.util.PlaybackServiceUtil;
import com.zaltatro.common.setting.TrafficSettings;
import com.zaltatro.common.utils.NetworkStateUtils;
import com.zaltatro.fanxing.base.entity.TokenInvaidEvent;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.media.network.entity.stream.LiveStreamInfo;
import com.zaltatro.fanxing.pro.protocol.ProtocolClient;
import com.zaltatro.fanxing.pro.base.ProtocolError;
import com.zaltatro.fanxing.pro.protocol.ProtocolErrorHelper;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamLoader {


	public interface StreamCallback {
		void onSuccess2(LiveStreamInfo streamInfo, boolean fromCache);

		void onNoNetwork();

		void onError(int errorType, String errorMsg, ProtocolError error);
	}


	public static void loadStream(final Context context, boolean force, final int sourceType, final long roomId, final StreamCallback
			callback) {
		// With no network, the callback gets onNoNetwork; when the environment forbids network
		// use, the method returns without calling the callback at all.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			if (callback != null) {
				callback.onNoNetwork();
			}
			return;
		}
		if (!EnvironmentConfig.isNetworkAllowed()) {
			return;
		}

		// The cache is keyed by the room id narrowed to int, the same cast that cacheStreamInfo
		// uses when storing.
		LiveStreamInfo streamInfo = StreamInfoCache.getInstance().getStreamInfo((int) roomId);
		if (!force && streamInfo != null && !streamInfo.isExpire() && callback != null) {
			AppLog.debug("LiveRoom_GetStream", "找到可用的缓存，直接使用");
			callback.onSuccess2(streamInfo, true);
		} else {
			// 拉取直播流地址
			String url = "http://stream-service.example/";

			if (!url.endsWith("/")) {
				url += "/";
			}
			if (!url.startsWith("http://")) {
				url = "http://" + url;
			}
			final int version = NetworkStateUtils.getVersionCode(context);
			final int type = StreamConfig.getStreamType(sourceType);
			final int pid = StreamConfig.getPid();
			final String channel = StreamConfig.getChannel();
			final String extra = StreamConfig.getExtra();
			final int kid = GlobalUser.getKugouId();

			final String request = url + "video/fx/live/getstreamaddr/instant/" + roomId + ".json?pid=" + pid + "&version=" + version + "&roomId=" + roomId + "&liveType=" +
					sourceType + "&streamType=" + type + "&channel=" + channel + "" + extra + "" + kid;
			// Taken before the request is sent, so the expiry can be measured from when the
			// request began.
			final long startTime = SystemClock.elapsedRealtime();
			new ProtocolClient().request(null, request, null, new ProtocolClient.Callback() {
				@Override
				public void onSuccess(int status, String responseString) {
					final String TAG = "LiveRoom_GetStream";
					AppLog.debug(TAG, "onSuccess() called with: status = [" + status + "], responseString = [" + responseString + "]");
					if (callback == null) {
						return;
					}
					// Malformed JSON reports 200001 as a server error, any other exception reports
					// 200000 as a request error, and OutOfMemoryError reports 400002 as a client
					// error.
					try {
						JSONObject json = new JSONObject(responseString);
						// A missing responseCode defaults to 200001, which falls into the final
						// branch and is reported as a server error with the response message.
						int code = json.optInt("responseCode", 200001);
						if (code == 0) {
							JSONObject data = json.optJSONObject("data");
							if (data != null) {
								long endTime = SystemClock.elapsedRealtime();
								long time = endTime - startTime;
								LiveStreamInfo streamInfo = parseStreamInfo(data, StreamConfig.getStreamType(sourceType));
								if (streamInfo.getAge() > 0) {
									// endTime plus age in milliseconds minus the elapsed time
									// equals startTime plus age. For example, start 10000, end
									// 10400 and age 30 give 10400 + 30000 - 400 = 40000 on the
									// elapsedRealtime clock.
									streamInfo.setExpireTime(endTime + streamInfo.getAge() * 1000 - time);
								}
								callback.onSuccess2(streamInfo, false);
								cacheStreamInfo(roomId, sourceType, streamInfo);
							} else {
								callback.onError(200002, "", ProtocolError.REQUEST_ERROR);
							}


						} else if (code == 7) {
							/* 登录失效了 */
							BroadcastUtil.sendBroadcast(new Intent("com.zaltatro.android.user_logout"));
							// For code 7, the callback gets neither success nor error; after the
							// logout broadcast, playback logout and token handling run.
							PlaybackServiceUtil.handleLogout();
							handleTokenInvalid(context);
						} else {
							String msg = json.optString("responseMsg", "获取流地址失败");
							callback.onError(code, msg, ProtocolError.SERVER_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						callback.onError(200001, "", ProtocolError.SERVER_ERROR);
					} catch (Exception e) {
						callback.onError(200000, "", ProtocolError.REQUEST_ERROR);
					} catch (OutOfMemoryError error) {
						callback.onError(400002, "", ProtocolError.CLIENT_ERROR);
					}
				}

				@Override
				public void onFailure(int code, String errMsg) {
					final String TAG = "LiveRoom_GetStream";
					AppLog.debug(TAG, "onFailure() called with: code = [" + code + "], errMsg = [" + errMsg + "]");
					if (callback != null) {
						// When the client holds an exception, the helper derives both the error
						// type and the code from it; otherwise the original code is kept with
						// REQUEST_ERROR.
						Exception ex = getException();
						ProtocolError error = ProtocolError.REQUEST_ERROR;
						if (ex != null) {
							error = ProtocolErrorHelper.getErrorType(ex);
							code = ProtocolErrorHelper.getErrorCode(ex, code);
						}
						callback.onError(code, errMsg, error);
					}
				}
			});
		}
	}

	public static void loadStreamCached(Context context, int sourceType, long roomId, final StreamCallback callback) {
		loadStream(context, false, sourceType, roomId, callback);
	}

	public static LiveStreamInfo parseStreamInfo(JSONObject data, int sourceType) {
		int groupIndex = StreamConfig.getStreamType(sourceType);
		LiveStreamInfo streamInfo = LiveStreamInfo.newInstance(data, groupIndex, 0);
		return streamInfo;
	}

	public static void handleTokenInvalid(Context context) {
		// Broadcasts an auto-login request when auto-login is enabled and a context is given;
		// otherwise it posts TokenInvaidEvent on the default EventBus.
		if (TrafficSettings.getInstance().isAutoLoginEnabled() && context != null) {
			Intent intent = new Intent("com.zaltatro.android.autu_login");
			BroadcastUtil.sendBroadcast(intent);
		} else {
			EventBus.getDefault().post(new TokenInvaidEvent());
		}
	}

	private static void cacheStreamInfo(long roomId, int sourceType, LiveStreamInfo streamInfo) {
		StreamInfoCache.getInstance().putStreamInfo((int) roomId, streamInfo);
	}
}
