/*
 * Static accessors that gather device, session, room and page details for reports. Each one reads
 * straight from LiveRoomState, AppFacade, RegionUtils, NetworkUtils or Build. Region and IP turn
 * an empty result into null. The page and activity names come either from the top activity or from
 * the one beneath it, which getCurrentActivity finds on the AppFacade activity stack.
 */
package com.zaltatro.fanxing.allinone.common.report.device;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.BaseActivity;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.region.RegionUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class DeviceInfo {

	/**
	 * 关注状态
	 */
	public static int getFollowStatus() {
		return LiveRoomState.getFollowStatus();
	}

	/**
	 * 房间号
	 */
	public static String getRoomKey() {
		return LiveRoomState.getRoomKey();
	}

	/**
	 * 会话标识
	 */
	public static String getSessionId() {
		return AppFacade.getSessionToken();
	}

	/**
	 * 地区码
	 */
	public static String getRegion() {
		// An empty region code becomes null, so callers only have to check for null.
		String region = RegionUtils.getAdapter().getRegionCode();
		if (TextUtils.isEmpty(region)) {
			return null;
		}
		return region;
	}

	/**
	 * 网络类型
	 */
	public static int getNetworkTypeCode() {
		return NetworkUtils.getNetworkTypeCode(AppFacade.getApplication());
	}

	/**
	 * 型号
	 */
	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * 品牌
	 */
	public static String getBrand() {
		return Build.BRAND;
	}

	/**
	 * 系统版本
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * IP
	 */
	public static String getLocalIpAddress() {
		// An empty address becomes null, matching getRegion.
		String ip = NetworkUtils.getLocalIpAddress(true);
		if (TextUtils.isEmpty(ip)) {
			return null;
		}
		return ip;
	}

	public static String getUserIdString() {
		return AppFacade.getUserIdString();
	}

	public static String getTopActivityName() {
		Activity activity = AppFacade.getTopActivity();
		if (null == activity) {
			return null;
		}
		return activity.getClass().getSimpleName();
	}

	/**
	 * Unlike getTopActivityName, this names the activity beneath the top one, and gives null when
	 * there is no such activity.
	 */
	public static String getCurrentActivityName() {
		Activity activity = getCurrentActivity();
		if (null != activity) {
			return activity.getClass().getSimpleName();
		}
		return null;
	}

	/**
	 * BaseActivity subclasses report their own page name; any other activity falls back to its
	 * simple class name.
	 */
	public static String getTopPageName() {
		Activity topActivity = AppFacade.getTopActivity();
		if (topActivity != null) {
			if (topActivity instanceof BaseActivity) {
				return ((BaseActivity) topActivity).getPageName();
			} else {
				return topActivity.getClass().getSimpleName();
			}
		}

		return null;
	}

	public static String getCurrentPageName() {
		Activity topActivity = getCurrentActivity();
		if (topActivity != null) {
			if (topActivity instanceof BaseActivity) {
				return ((BaseActivity) topActivity).getPageName();
			} else {
				return topActivity.getClass().getSimpleName();
			}
		}
		return null;
	}

	/**
	 * 获取点击前的页面
	 */
	private static Activity getCurrentActivity() {
		// Needs at least two stack entries; otherwise null is returned.
		List<WeakReference<Activity>> activityList = AppFacade.getActivityStack();
		Activity currentActivity = null;
		if (activityList != null && activityList.size() >= 2) {
			// In this mode the walk starts at the top of the stack and counts only activities that
			// are alive and not finishing. For example, with [A, B, C] and C finishing, B counts
			// as 1 and A as 2, so A is returned. Fewer than two such activities give null.
			if (LiveModuleFactory.isModeOne()) {
				int count = 0;
				for (int i = activityList.size() - 1; i >= 0; --i) {
					WeakReference<Activity> ref = activityList.get(i);
					if (ref == null) {
						continue;
					}
					Activity tempActivity = ref.get();
					if (tempActivity != null && !tempActivity.isFinishing()) {
						count++;
					}
					if (count == 2) {
						currentActivity = tempActivity;
						break;
					}
				}
			} else {
				// The entry just below the top is taken whether or not it is finishing, and its
				// reference may already have been cleared.
				int index = activityList.size() - 1 - 1;
				WeakReference<Activity> ref = activityList.get(index);
				if (ref != null) {
					currentActivity = ref.get();
				}
			}
		}

		return currentActivity;
	}


	public static String getLegacyIdentifier() {
		return AppFacade.getDeviceId();
	}


}
