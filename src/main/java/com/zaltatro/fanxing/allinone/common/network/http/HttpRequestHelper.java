/*
 * Static entry points that each build a fresh HttpRequestClient for the given context, which may
 * be null. Each one passes the URL, headers, params, an optional entity and a content type to that
 * client's requester, and the outcome goes to an HttpResponseCallback. Every public overload
 * funnels into one of four private routines, which call the requester's get, post or
 * postWithHeaders. The class is marked deprecated.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

@Deprecated
public final class HttpRequestHelper {

	/**
	 * GET bound to a context, with no extra headers.
	 */
	public static void get(final Context context, String url, RequestParams params, HttpResponseCallback callback) {
		doGet(context, url, null, params, callback);
	}

	/**
	 * Sends the entity with the caller's content type, and with no extra headers or params.
	 */
	public static void post(final Context context, final String url, final HttpEntity entity, String contentType,
			final HttpResponseCallback callback) {
		doPostEntity(context, url, null, null, entity, contentType, callback);
	}

	/**
	 * GET without a context: the client and its requester are created with a null context.
	 */
	public static void get(String url, HttpResponseCallback callback) {
		doGet(null, url, null, null, callback);
	}

	public static void get(String url, RequestParams params, HttpResponseCallback callback) {
		doPostEntity(null, url, null, params, null, null, callback);
	}

	public static void post(final Context context, String url, RequestParams params, HttpResponseCallback callback) {
		doPostEntity(context, url, null, params, null, null, callback);
	}

	public static void get(final Context context, String url, Header[] headers, RequestParams params,
			HttpResponseCallback callback) {
		doPostEntity(context, url, headers, params, null, null, callback);
	}

	public static void post(final Context context, String url, Header[] headers, RequestParams params,
			HttpResponseCallback callback) {
		doGetEntity(context, url, headers, params, null, null, callback);
	}

	/**
	 * Posts the entity with a null content type and no headers.
	 */
	public static void post(final Context context, String url, HttpEntity entity, HttpResponseCallback callback) {
		doPostEntity(context, url, null, null, entity, null, callback);
	}

	public static void post(final Context context, String url, Header[] headers, HttpEntity entity, String contentType,
			HttpResponseCallback callback) {
		doPostEntity(context, url, headers, null, entity, contentType, callback);
	}

	public static void get2(Context context, String url, RequestParams params, HttpResponseCallback callback) {
		doGet(context, url, null, params, callback);
	}

	public static void get2(Context context, String url, Header[] headers, RequestParams params,
			HttpResponseCallback callback) {
		doGet(context, url, headers, params, callback);
	}

	/**
	 * JsonRequestClient reaches this for its POST calls. It forwards the headers, which may be
	 * null, and sends no entity.
	 */
	public static void post2(Context context, String url, Header[] headers, RequestParams params,
			HttpResponseCallback callback) {
		doPost(context, url, headers, params, callback);
	}

	/**
	 * Each call builds a new client, so createRequester runs again; no client is reused across
	 * calls.
	 */
	private static void doGet(Context context, String url, Header[] headers, RequestParams params,
			HttpResponseCallback callback) {
		HttpRequestClient client = new HttpRequestClient(context);
		client.getRequester().get(context, url, headers, params, callback);

	}

	/**
	 * POST with plain parameters; entity and content type are both null.
	 */
	private static void doPost(Context context, String url, Header[] headers, RequestParams params,
			HttpResponseCallback callback) {
		HttpRequestClient client = new HttpRequestClient(context);
		client.getRequester().post(context, url, headers, params, null, null, callback);

	}

	private static void doPostEntity(Context context, String url, Header[] headers, RequestParams params,
			HttpEntity entity, String contentType, HttpResponseCallback callback) {
		HttpRequestClient client = new HttpRequestClient(context);
		client.getRequester().post(context, url, headers, params, entity, contentType, callback);
	}

	/**
	 * Calls postWithHeaders on the requester, keeping the given headers, params, entity and
	 * content type.
	 */
	private static void doGetEntity(Context context, String url, Header[] headers, RequestParams params,
			HttpEntity entity, String contentType, HttpResponseCallback callback) {
		HttpRequestClient client = new HttpRequestClient(context);
		client.getRequester().postWithHeaders(context, url, headers, params, entity, contentType, callback);

	}
}
