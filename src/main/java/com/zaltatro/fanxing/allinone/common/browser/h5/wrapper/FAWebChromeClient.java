/*
 * Browser event callbacks in which each method is empty or returns a fixed default. The JavaScript
 * dialog hooks, onCreateWindow and onShowFileChooser all return false, while isDefaultEnabled
 * returns true. The two quota hooks pass back the quota they were given unchanged. The legacy file
 * chooser answers its callback with null at once, so the callback always receives a value.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5.wrapper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.DialogCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.FileChooserParams;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.GeolocationCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.PromptCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.ResultCallback;
import com.zaltatro.fanxing.allinone.common.browser.h5.wrapper.callback.WebQuota;

/**
 * 浏览器基础功能事件
 */
public class FAWebChromeClient {

	/**
	 * 获取焦点
	 */
	public void onRequestFocus(FAWebView view) {
	}

	/**
	 * alert通知：与javascript通信
	 */
	public boolean onJsAlert(FAWebView view, String url, String message, DialogCallback result) {
		return false;
	}

	/**
	 * confirm对话框：
	 */
	public boolean onJsConfirm(FAWebView view, String url, String message, DialogCallback result) {
		return false;
	}

	/**
	 * prompt对话框
	 */
	public boolean onJsPrompt(FAWebView view, String url, String message, String defaultValue, PromptCallback result) {
		return false;
	}

	/**
	 * 处理JavaScript离开当前Web View时的对话框
	 */
	public boolean onJsBeforeUnload(FAWebView view, String url, String message, DialogCallback result) {
		return false;
	}

	/**
	 * SQL数据库配额变更
	 */
	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
									 long totalQuota, WebQuota.QuotaCallback quotaUpdater) {
		if (quotaUpdater != null) {
			// Returns the current quota as the new one, so the database limit does not grow. The
			// estimated and total sizes are not consulted.
			quotaUpdater.updateQuota(quota); // set same quota
		}
	}

	/**
	 * 获取地理位置授权
	 */
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationCallback callback) {
	}

	/**
	 * 隐藏地理位置授权对话框
	 */
	public void onGeolocationPermissionsHidePrompt() {

	}

	/**
	 * request HTML5 permission
	 */
	public void onPermissionRequest(ResultCallback<String[]> request) {

	}

	/**
	 * 是否使用浏览器默认方式
	 */
	public boolean isDefaultEnabled() {
		return true;
	}

	/**
	 * set/unset acquired view in full screen
	 */
	public void onShowCustomViewWithOrientation(View view, int orientation, CustomViewCallback callback) {

	}

	/**
	 * 请求创建新窗口，默认不处理
	 */
	public boolean onCreateWindow(FAWebView view, boolean dialog, boolean userGesture, Message resultMsg) {
		// resultMsg is never sent, so no new window is created.
		return false;
	}

	/**
	 * for file upload button like <input type="file">
	 */
	public boolean onShowFileChooser(FAWebView newWebView, ResultCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		return false;
	}

	/**
	 * 文件选择（旧接口），默认直接回传null
	 */
	public void openFileChooser(ResultCallback<Uri> uploadMsg, String acceptType, String capture) {
		if (uploadMsg != null) {
			// null is the value for no file chosen, and any non-null callback gets it.
			uploadMsg.onReceiveValue(null);
		}
	}

	/**
	 * 获取页面加载进度
	 */
	public void onProgressChanged(FAWebView view, int newProgress) {
	}

	/**
	 * 获取网页标题
	 */
	public void onReceivedTitle(FAWebView view, String title) {
	}

	/**
	 * 获取当前网页的网站图标FavIcon
	 */
	public void onReceivedIcon(FAWebView view, Bitmap bitmap) {
	}

	/**
	 * 当前网页的网站触摸图标的URL。
	 */
	public void onReceivedTouchIconUrl(FAWebView view, String url, boolean precomposed) {
	}

	/**
	 * 放宽一个网站app缓存的quota网站
	 *
	 * @param requiredStorage 需要多少字节
	 * @param quota           如果请求被批准，新的额度或一个新的额度下现有配额
	 * @param quotaUpdater    对象，用于通知启动时最大应用程序缓存的大小
	 */
	public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebQuota.QuotaCallback quotaUpdater) {
		if (quotaUpdater != null) {
			// The same pattern as the database quota: requiredStorage is ignored and the existing
			// quota is kept.
			quotaUpdater.updateQuota(quota); // set same quota
		}
	}

	/**
	 * FullScreen and custom view
	 */
	public void onShowCustomView(View view, CustomViewCallback callback) {

	}

	/**
	 * FullScreen and custom view
	 */
	public void onHideCustomView() {
	}

	/**
	 * 窗口关闭
	 */
	public void onCloseWindow(FAWebView view) {
	}

	/**
	 * 自定义View回调
	 */
	public interface CustomViewCallback {
		void onCustomViewHidden();
	}
}
