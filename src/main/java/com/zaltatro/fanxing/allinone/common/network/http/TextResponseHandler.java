/*
 * Adapts the byte-array HTTP callbacks to string callbacks: success and failure bodies are both
 * decoded as UTF-8, with a leading byte-order mark stripped, before reaching the subclass's
 * abstract String overloads.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 纯文本的回调
 *
 */
public abstract class TextResponseHandler extends HttpResponseCallback {
	public static final String UTF8_BOM = "\uFEFF";
	
	public abstract void onSuccess(int statusCode, Header[] headers, String content);

	public abstract void onFailure(int statusCode, Header[] headers, String content, Throwable e);

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		onSuccess(statusCode, headers, decodeString(responseBody, "UTF-8"));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFailure(statusCode, headers, decodeString(responseBody, "UTF-8"), error);
	}

	/**
	 * 字符转编码，并去掉开头的 BOM
	 */
	public static String decodeString(byte[] data, String charSet) {
		String text = null;
		try {
			// A null body stays null and only one leading U+FEFF is removed; an unknown charset
			// name is swallowed, so the method returns null instead of throwing.
			text = data == null ? null : new String(data, charSet);
			if (text != null && text.startsWith(UTF8_BOM)) {
				text = text.substring(1);
			}
		} catch (UnsupportedEncodingException e) {
		}
		return text;
	}
}
