/*
 * Holds an Activity and forwards a JSON command, with the page URL and autoJump flag, to
 * UrlSchemeHandler.handleMessageCommand, using that activity as the context.
 */
package com.zaltatro.fanxing.allinone.watch.browser.scheme;

import android.app.Activity;

import org.json.JSONObject;

public class ActivityBridge {
	private Activity activity;

	public ActivityBridge(Activity activity) {
		this.activity = activity;
	}

	public void runCommand(JSONObject text, String url, boolean autoJump) {
		UrlSchemeHandler.handleMessageCommand(this.activity, autoJump, url, text.toString());
	}
}
