/*
 * Converts objects to and from JSON through shared Gson instances; one escapes HTML characters as
 * Gson does by default, the other leaves them as written.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

/**
 * 通过gson解析json字符串
 */
public class GsonUtils {
	public static Gson gson = new Gson();
	private static Gson noEscapeGson = new GsonBuilder().disableHtmlEscaping()
			.create();

	public static String toJsonString(Object json) {
		return gson.toJson(json);
	}

	public static String toJsonNoEscape(JsonElement json) {
		return noEscapeGson.toJson(json);
	}

	// json解析成java对象
	public static <T> T fromJson(String json, Class<T> classOfT) {
		@SuppressWarnings("unchecked")
		T o = (T) gson.fromJson(json, classOfT);
		return o;
	}

	public static <T> T fromJsonSafe(String json, Class<T> classOfT) {
		// Any parsing exception, e.g. malformed JSON or a type mismatch, is swallowed and null is
		// returned.
		T o = null;
		try {
			o = (T) gson.fromJson(json, classOfT);
		} catch (Exception e) {
		}
		return o;
	}
}
