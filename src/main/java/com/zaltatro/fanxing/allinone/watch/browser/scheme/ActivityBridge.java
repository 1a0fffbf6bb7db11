package com.zaltatro.fanxing.allinone.watch.browser.scheme;

import android.app.Activity;

import com.zaltatro.fanxing.util.ActivityCommandHelper;

import org.json.JSONObject;

public class ActivityBridge {
	private Activity activity;

	public ActivityBridge(Activity activity) {
		this.activity = activity;
	}

	public void runCommand(JSONObject text, String str, boolean flag) {
		ActivityCommandHelper.handle(this.activity, text, str, flag);
	}
}
