/*
 * Mutable carrier for one H5 message. It holds the integer code that CodeRouter uses to pick a
 * handler, a JSON payload and a callback id.
 */
package com.zaltatro.fanxing.allinone.common.browser.h5;

import org.json.JSONObject;

public class H5Message {

	private int code;
	private JSONObject data;
	private String callbackId;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public JSONObject getData() {
		return data;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}

}
