/*
 * Serialises the parameter map into a form-urlencoded string in UTF-8.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Url-Encoded 格式的参数
 * 
 */
public class UrlEncodedParams extends RequestParams {
	
	/**
	 * 将参数转换为 Url-Encoded 字符串，值经 String.valueOf 转换
	 */
	public String toUrlEncodedString() {
		List<NameValuePair> formParams = new LinkedList<NameValuePair>();
		for (Map.Entry<String, Object> entry : this.entrySet()) {
			// Every value goes through String.valueOf, so a null value is sent as the text null;
			// pairs follow entrySet order, e.g. a=1 and b="x y" give a=1&b=x+y.
			formParams.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
		}
		return URLEncodedUtils.format(formParams, "UTF-8");
	}
}
