/*
 * Empty hooks for browser events: messages, open, close, status, page actions, data results and
 * URL loads. Subclasses override only what they need, and getTitle defaults to an empty string.
 */
package com.zaltatro.fanxing.allinone.watch.browser.callback;

import android.os.Message;

import com.zaltatro.fanxing.allinone.common.browser.h5.H5Message;

import org.json.JSONObject;

public class BrowserCallbacks {
	public void onMessage(Message message) {
	}

	public void onClose() {
	}

	public void onOpen() {
	}

	public void onStatus(int status) {
	}

	public void onAction(H5Message message) {
	}

	public void onDataResult(int resultCode, JSONObject data) {
	}

	public String getTitle() {
		return "";
	}

	public void onUrlLoad(String url) {
	}
}
