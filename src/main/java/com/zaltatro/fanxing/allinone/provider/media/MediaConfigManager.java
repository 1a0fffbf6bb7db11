/*
 * Holds process-wide player configuration in static fields that one background task fills. init
 * submits a task that requests preload info, queries H.265 support, and parses the pull-stream
 * settings from ServerConfig, in that order. The preload and H.265 requests complete through
 * callbacks, so their results can arrive after the task ends. Readers such as
 * LivePlayerManager.prepare use the getters, which return whatever value has arrived so far:
 * volatile fields for the audio mode, and lock-guarded reference reads for the arrays and config
 * object.
 */
package com.zaltatro.fanxing.allinone.provider.media;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.player.fxplayer.hardware.HardwareSupportCheck;
import com.zaltatro.common.utils.DeviceUtils;
import com.zaltatro.fanxing.allinone.common.config.ServerConfig;
import com.zaltatro.fanxing.allinone.common.executor.BackgroundExecutor;
import com.zaltatro.fanxing.allinone.common.network.http.HttpResponseCallback;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParams;
import com.zaltatro.fanxing.allinone.common.player.PreloadInfo;
import com.zaltatro.fanxing.allinone.common.player.PullStreamConfig;
import com.zaltatro.fanxing.allinone.common.utils.UiUtils;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaConfigManager {
	private static String logTag = "MediaConfigRequest";
	private static String configUrl = "http://config.service.example/video/cfg/api/getValByFunIdAndKey";

	/**
	 * Mutated in place by updatePullStreamConfig, and the getter hands out this same instance, so
	 * earlier callers also see later updates.
	 */
	private static PullStreamConfig pullStreamConfig = new PullStreamConfig();
	private static final Object configLock = new Object();
	private static volatile boolean audioModeSwitch = true;
	/**
	 * Defaults to 60000 until the fourth config field replaces it.
	 */
	private static volatile int audioModeNeedTime = 1000*60;


	private static String h265Url = "http://setup.service.example/video/mo/setup/h265";
	private static boolean h265Requested = false;
	private static boolean supportH265 = false;

	/**
	 * Null until the first successful preload request. A success replaces the whole array.
	 */
	public static PreloadInfo[] preloadInfos = null;
	private static final Object preloadLock = new Object();

	public static void init(){
		BackgroundExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				requestPreloadInfo(KGCommonApplication.getContext());
				requestH265Support();
				updatePullStreamConfig();
			}
		});
	}

	public static void updatePullStreamConfig() {
		String strPullStramConfig = ServerConfig.getPullStreamConfig();
		Log.i(logTag, "strPullStramConfig:" + strPullStramConfig);
		try{
			// Expects at least four '#'-separated integers. For example, "2000#500#1#30000" gives
			// prepareCacheSec 2.0, stuckCacheSec 0.5, audioModeSwitch true and audioModeNeedTime
			// 30000. Fields are assigned in order, so if a later field is missing or not a number,
			// the earlier fields keep their new values and the rest keep their old ones.
			String[] params = strPullStramConfig.split("#");
			pullStreamConfig.prepareCacheSec = Integer.parseInt(params[0]) * 1f / 1000f;
			pullStreamConfig.stuckCacheSec = Integer.parseInt(params[1]) * 1f / 1000f;
			// Only the exact value 1 turns the switch on, and any other integer turns it off.
			audioModeSwitch = Integer.parseInt(params[2]) ==1 ;
			audioModeNeedTime = Integer.parseInt(params[3]);
		} catch (Exception e){
			Log.e(logTag, "updatePullStreamConfig exception !");
		}

		Log.i(logTag,"prepareCacheMs:" + pullStreamConfig.prepareCacheSec+" stuckCacheMs:"+pullStreamConfig.stuckCacheSec+" AmodeSwitch:"+audioModeSwitch+" AmodSholdMs:"+audioModeNeedTime);
	}

	public static void requestPreloadInfo(Context ctx) {
		PrelinkConfigRequest plr = new PrelinkConfigRequest(ctx);
		plr.requestPrelinkConfig(new PrelinkConfigRequest.PrelinkCallback() {
			@Override
			public void onSuccess(PreloadInfo[] preloadInfo) {
				// Swaps the whole array reference under preloadLock, which getPreloadInfos also
				// takes.
				synchronized (preloadLock){
					preloadInfos = preloadInfo;
				}
			}

			@Override
			public void onError(int code, String msg) {
				// On error, the previously stored array, or null, stays in place.
				Log.d(logTag, "requestPrelinkInfo onFailure : ");
			}
		});
	}

	public static void requestH265Support() {
		// Runs only on API 21 or later, and only while h265Requested is false.
		if (!h265Requested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//h265请求

			Context context = KGCommonApplication.getContext();
			int netType = NetworkUtils.getNetworkTypeCode(context);
			// 将本地网络类型转换为接口使用的 netType
			int network = 0;
			// Each recognised local code maps to one request code, for example local 2 to 1.
			// Unlisted codes stay 0.
			if (netType == 2) {
				network = 1;
			} else if (netType == 4) {
				network = 2;
			} else if (netType == 3) {
				network = 3;
			} else if (netType == 1) {
				network = 4;
			}

			String release = Build.VERSION.RELEASE;
			// Drops the last dot segment, so "8.1.0" becomes "8.1". A release with no dot, or with
			// its only dot at index 0, is sent unchanged.
			int indexOf = release.lastIndexOf(".");
			if (indexOf>0&&indexOf<release.length()) {
				release = release.substring(0, indexOf);
			}
			boolean supportH265Hard = HardwareSupportCheck.isSupport("video/hevc", false);

			int width = HardwareSupportCheck.getSupportWidth(true, "video/hevc");
			int height = HardwareSupportCheck.getSupportHeight(true, "video/hevc");
			// Formatted as width then height joined by "x", for example "1920x1080".
			String hardDecodeResolution = width + "x" + height;
			RequestParams params = new RequestParams();
			params.put("systemVersion", release);
			params.put("cpu", "");
			params.put("version", String.valueOf(AppFacade.getVersionCode()));
			params.put("std_plat", 1);
			params.put("ch", "fx");
			params.put("ua", "fx-alone-android");
			params.put("supportH265HardDecode", supportH265Hard ? 1 : 0);
			params.put("hardDecodeResolution", hardDecodeResolution);
			params.put("deviceModel", Build.MODEL);
			params.put("std_dev", DeviceUtils.getDeviceId(context));
			params.put("netType", network);
			Log.d(logTag, "h265 params : " + params.toString());
			// The request is asynchronous, so supportH265 changes only later, inside onSuccess.
			com.zaltatro.fanxing.allinone.common.network.http.HttpRequestHelper.get(context, h265Url, params, new HttpResponseCallback() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String s = new String(responseBody);
					Log.d(logTag, "h265 request : " + statusCode + " , : " + s);
					try {
						JSONObject json = new JSONObject(s);
						if (json.has("data")) {
							json = json.getJSONObject("data");
							if (json != null && json.has("resultCode")) {
								int resultCode = json.getInt("resultCode");
								// A resultCode of 1 means supported and any other value means
								// unsupported. The result is also pushed into ServerConfig.
								supportH265 = resultCode == 1 ? true : false;
								ServerConfig.setPendingRoomFlag(supportH265);
								Log.d(logTag, "mSupportH265 : " + supportH265);
							}
						}
					} catch (JSONException e) {
						// Malformed JSON is only printed, so supportH265 keeps its previous value.
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Log.d(logTag, "requestH265Supported onFailure");
				}
			});
		}
	}

	public static PullStreamConfig getPullStreamConfig() {
		PullStreamConfig config;
		// The lock covers only the reference read. The returned object is the shared instance, not
		// a snapshot.
		synchronized (configLock){
			config = pullStreamConfig;
		}
		return config;
	}

	public static boolean isAudioModeSwitch() {
		return audioModeSwitch;
	}

	public static int getAudioModeNeedTime() {
		return audioModeNeedTime;
	}

	public static PreloadInfo[] getPreloadInfos() {
		PreloadInfo[] preInfos;
		synchronized (preloadLock){
			preInfos = preloadInfos;
		}
		return preInfos;
	}
}
