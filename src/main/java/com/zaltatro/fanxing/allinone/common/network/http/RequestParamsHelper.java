/*
 * Adds the standard device, user, room and app fields to a JSONObject of request parameters,
 * changing and returning that same object. addCommonParams does this only when the path contains
 * one of the host rules from FeatureConfig, and skips the device and identity fields when isOnline
 * is true. fillStandardParams adds the same set without dfid, whatever the path. Both keep any
 * value the caller already set. addBaseParams overwrites its fields and never adds std_rid or
 * dfid.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

import org.json.JSONObject;

public class RequestParamsHelper {

	public static JSONObject addCommonParams(String path, boolean isOnline, JSONObject params) {
		// A null params object, or any failure while adding fields, is caught and logged. The
		// object is then returned with whatever fields were set before the error.
		try {
			boolean match=matchesHost(path);

			if (match) {
				// opt returns null only for a missing key, so a key that is already present, even
				// as JSONObject.NULL, is left untouched.
				if (params.opt("std_plat") == null) {
					params.putOpt("std_plat", AppFacade.getPollInterval());
				}
				if (!isOnline) {
					if (params.opt("std_imei") == null) {
						params.putOpt("std_imei", AppFacade.getUserIdString());
					}
					if (params.opt("std_dev") == null) {
						params.putOpt("std_dev", AppFacade.getUserAgent());
					}
					if (params.opt("std_kid") == null) {
						long kugouid = GlobalUserFacade.getUserId();
						// A zero or negative id leaves the key absent; the same rule applies to
						// the room id below.
						if (kugouid > 0) {
							params.putOpt("std_kid", kugouid);
						}
					}
					if (params.opt("std_rid") == null) {
						long roomId = LiveRoomState.getRoomId();
						if (roomId > 0) {
							params.putOpt("std_rid", roomId);
						}
					}
					if (params.opt("std_anid") == null) {
						params.putOpt("std_anid", AppFacade.getUserKey());
					}
					if(FeatureConfig.isDfidParamEnabled()){
						if (params.opt("dfid") == null) {
							String cahcePath = AppFacade.getCachePath();
							// An empty cache path is sent as "-", so the key is always present
							// while the feature is enabled.
							params.putOpt("dfid", TextUtils.isEmpty(cahcePath)? "-": cahcePath);
						}
					}
				}

				if (params.opt("channel") == null) {
					params.putOpt("channel", String.valueOf(AppFacade.getVersionCode()));
				}
				if (params.opt("version") == null) {
					params.putOpt("version", AppFacade.getUserRole());
				}
				if (params.opt("appid") == null) {
					params.putOpt("appid", AppFacade.getAppId());
				}
				if (params.opt("std_nplat") == null) {
					params.putOpt("std_nplat", AppFacade.getMemoryClass());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Substring match against each non-empty rule. A null or empty path, or no matching rule,
	 * gives false. For example, the rule "/mfx/" matches the path "/mfx/a".
	 */
	public static boolean matchesHost(String path){
		boolean match = false;

		if (!TextUtils.isEmpty(path)) {
			String[] hostRules = FeatureConfig.getStdParamHosts();
			for (String rule : hostRules) {
				if (!TextUtils.isEmpty(rule) && path.contains(rule)) {
					match=true;
					break;
				}
			}
		}

		return match;
	}
	
	/**
	 * Unlike the other two methods, this one overwrites existing values and adds std_kid even when
	 * the id is zero. A null params object is caught and returned as null.
	 */
	public static JSONObject addBaseParams(JSONObject params) {
		try {
			params.putOpt("std_kid", GlobalUserFacade.getUserId());
			params.putOpt("std_plat", AppFacade.getPollInterval());
			params.putOpt("version", AppFacade.getUserRole());
			params.putOpt("std_dev", AppFacade.getUserAgent());
			params.putOpt("std_anid", AppFacade.getUserKey());
			params.putOpt("std_imei", AppFacade.getUserIdString());

			params.putOpt("channel", String.valueOf(AppFacade.getVersionCode()));

			params.putOpt("appid", AppFacade.getAppId());
			params.putOpt("std_nplat", AppFacade.getMemoryClass());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}

	public static JSONObject fillStandardParams(JSONObject params){
		if (params != null) {
			putIfAbsent(params, "std_plat",Integer.valueOf(AppFacade.getPollInterval()));
			putIfAbsent(params, "std_imei",AppFacade.getUserIdString());
			putIfAbsent(params, "std_dev",AppFacade.getUserAgent());
			// putOpt does nothing with a null value, so a non-positive id leaves the key absent.
			putIfAbsent(params, "std_kid",GlobalUserFacade.getUserId() > 0 ? GlobalUserFacade.getUserId() : null);
			putIfAbsent(params, "std_rid",LiveRoomState.getRoomId() > 0 ?LiveRoomState.getRoomId() : null);
			putIfAbsent(params, "std_anid",AppFacade.getUserKey());
			putIfAbsent(params, "channel", String.valueOf(AppFacade.getVersionCode()));
			putIfAbsent(params, "version", Integer.valueOf(AppFacade.getUserRole()));
			putIfAbsent(params, "appid", Integer.valueOf(AppFacade.getAppId()));
			putIfAbsent(params, "std_nplat", Integer.valueOf(AppFacade.getMemoryClass()));
		}
		return params;
	}
	/**
	 * Shared guard: skips a null params object and any key that already exists. Exceptions from
	 * putOpt are logged, and the object is returned.
	 */
	private static JSONObject putIfAbsent(JSONObject params,String key, Object value){
		try {
			if (params != null && params.opt(key) == null) {
				params.putOpt(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}

}
