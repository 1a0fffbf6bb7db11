/*
 * Shows short resource-string messages through one static system Toast, created from the first
 * live Activity passed in and reused for later calls. clearIfMatch releases it when that same
 * Activity context is passed back.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.zaltatro.fanxing.media.R;

/**
 * 纯Toast工具类
 */
@Deprecated
public class LegacyToast {

	private static Toast toast;
	private static Context context;

	private static boolean ensureToast(Context ctx) {
		// Created only once; when no Toast exists and ctx is not a live Activity, this returns
		// false and nothing is shown.
		if (toast == null && ctx != null && ctx instanceof Activity
				&& !((Activity) ctx).isFinishing()) {
			toast = Toast.makeText(ctx, "", Toast.LENGTH_SHORT);
			context = ctx;
		}
		return toast != null;
	}

	private static boolean isMainThread() {
		return (Looper.myLooper() == Looper.getMainLooper());
	}

	/**
	 * 显示Toast
	 * 
	 * @param res
	 * @notes 只能在主线程调用
	 * 
	 */
	public static Toast showToastRes(Context ctx, int res) {
		Toast result = null;
		// Off the main thread, with no Toast, or with res 0, nothing is shown and null is
		// returned.
		if (isMainThread() && ensureToast(ctx)) {
			if (res != 0) {
				ensureToast(ctx);
				toast.setText(res);
				toast.setDuration(Toast.LENGTH_SHORT);
				SafeToastUtils.show2(toast);
				result = toast;
			}
		}

		return result;
	}

	/**
	 * 检查网络可用性
	 * 
	 * @return true - 有网可用；false - 无网络
	 */
	public static boolean checkAvailable(Context context) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			showToastRes(context, R.string.network_unavailable);
			return false;
		} else
			return true;
	}

	public static void clearIfMatch(Context c) {
		// Reference equality: the Toast is released only for the exact context instance that
		// created it.
		if (context != null && c != null && context == c) {
			context = null;
			toast = null;
		}
	}
}
