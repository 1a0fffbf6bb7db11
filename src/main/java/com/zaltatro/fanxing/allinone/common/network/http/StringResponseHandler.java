package com.zaltatro.fanxing.allinone.common.network.http;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * Turns raw byte callbacks into UTF-8 strings before passing them to the string overloads.
 */
public abstract class StringResponseHandler extends HttpResponseCallback {

	public static final String UTF8_BOM = "\uFEFF";

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String responseStr = decodeBytes(responseBody, "UTF-8");
		onSuccess(statusCode, headers, responseStr);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		String responseStr = decodeBytes(responseBody, "UTF-8");
		onFailure(statusCode, headers, responseStr, error);
	}

	public static String decodeBytes(byte[] data, String charset) {
		try {
			String result = data == null ? null : new String(data, charset);
			// substring(1) drops exactly one character, the mark, which is one UTF-16 unit.
			return result != null && result.startsWith(UTF8_BOM) ? result.substring(1) : result;
		} catch (UnsupportedEncodingException e) {
		}
		return null;
	}

	/**
	 * 成功获取到数据<br/>
	 * Fired when a request returns successfully, override to handle in your own code
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            the headers of the HTTP response
	 * @param responseString
	 *            the body of the HTTP response from the server
	 */
	public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

	/**
	 * 获取数据失败<br/>
	 * Fired when a request fails and/or an exception occurs during the HTTP request, override to handle in your own code
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            the headers of the HTTP response
	 * @param throwable
	 *            the underlying cause of the failure
	 */
	public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

}
