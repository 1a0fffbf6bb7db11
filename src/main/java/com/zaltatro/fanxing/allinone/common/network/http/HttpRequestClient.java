/*
 * Wraps an HttpRequester that each instance creates, and routes requests with JSON parameters to
 * GET or POST on it. A second requester, made once at class load from the application context,
 * backs the static helpers: cache lookup, global params, cache keys and cancelling by tag.
 * Overloads without an isHttps flag pass false. The V2 variants call the requester's compat
 * methods. Subclasses supply a config key by overriding getDefaultConfigKey.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.core.http.HttpRequester;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.RequestCallback;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks.ResultCallback;

import org.json.JSONObject;

public class HttpRequestClient extends HttpExecutorBase implements NetworkCallbacks {
	/**
	 * Created with the application context and a null second argument, and shared by every static
	 * method in this class.
	 */
	private static HttpRequester sharedRequester = ModuleHolder.getService().createRequester(AppFacade.getApplication(), null, false, false);
	private HttpRequester requester;

	public HttpRequestClient(Context context) {
		this(context, false, false);
	}

	public HttpRequestClient(Context context, boolean isUploadFile,boolean disableCrc) {
		// Each instance gets its own requester, with this client passed in as the NetworkCallbacks
		// argument.
		requester = ModuleHolder.getService().createRequester(context, this, isUploadFile, disableCrc);
	}

	public void setEnableSSA(boolean enableSSA) {
		requester.setEnableSSA(enableSSA);
	}

	public HttpRequester getRequester() {
		return requester;
	}

	public HttpRequester getClientDelegate() {
		return requester;
	}

	public static HttpRequester getSharedRequester() {
		return sharedRequester;
	}

	/**
	 * Picks the method from the URL. A non-empty URL containing /cdn/ is sent as GET. Anything
	 * else, including a null or empty URL, is sent as POST. For example, a path ending in
	 * /cdn/room/list goes to requestGet.
	 */
	public void request(boolean isHttps, String url, JSONObject params, ResponseCallback callback){
		if(isCdnUrl(url)){
			requestGet(isHttps, url, params, callback);
		}else{
			requestPost(isHttps, url, params, callback);
		}
	}

	protected void request(String v, JSONObject param, ResponseCallback callback) {
		request(false,v, param, callback);
	}


	protected void requestPost(String v, JSONObject param, ResponseCallback callback) {
		requestPost(false, v, param, callback);
	}

	protected void requestPost(boolean isHttps, String v, JSONObject param, ResponseCallback callback){
		requester.postRequest(isHttps, v, param, callback);
	}

    protected void requestPostV2(String v, JSONObject param, RequestCallback callback) {
        requestPostV2(false, v, param, callback);
    }

    protected void requestPostV2(boolean isHttps, String v, JSONObject param, RequestCallback callback) {
        requester.postRequestCompat(isHttps, v, param, callback);
    }

	protected void requestGet(String v, JSONObject param, ResponseCallback callback) {
		requestGet(false, v, param, callback);
	}

	protected void requestGetV2(String v, JSONObject param, ResponseCallback callback) {
		requestGetV2(false, v, param, callback);
	}

	protected void requestGet(boolean isHttps, String v, JSONObject param, ResponseCallback callback){
		requester.getRequest(isHttps, v, param, callback);
	}

	protected void requestGetV2(boolean isHttps, String v, JSONObject param, ResponseCallback callback){
		requester.getRequestCompat(isHttps, v, param, callback);
	}

	/**
	 * Posts over plain HTTP with an empty path string and the given JSON as the parameters.
	 */
	public void requestFileUpLoad(JSONObject jsonObjcet, ResultCallback callback){
		requester.postRequest(false, "", jsonObjcet, callback);
	}

	protected void setCacheable(boolean cacheable) {
		requester.setCacheable(cacheable);
	}

	/**
	 * The static cache helpers all go to the shared requester, not to the instance's own
	 * requester.
	 */
	public static HttpCacheStore.CacheResult getRequestConfig(String key) {
		return sharedRequester.getCachedResult(key);
	}

	public static void putGlobalParam(String key, String value) {
		sharedRequester.putCache(key, value);
	}

	public static String getCacheKey(String path, JSONObject param) {
		return sharedRequester.computeCacheKey(path, param);
	}

	public String getConfigValue(FxConfigKey key) {
		return requester.getConfigValue(key);
	}

	/**
	 * Returns whatever getDefaultConfigKey yields, which is null unless a subclass overrides it.
	 */
	public FxConfigKey getConfigKey() {
		return getDefaultConfigKey();
	}

	/**
	 * A plain substring test, so /cdn/ anywhere in the URL, whether in the path or the query,
	 * counts.
	 */
	protected static boolean isCdnUrl(String url) {
		return !TextUtils.isEmpty(url) && url.contains("/cdn/");
	}

	public boolean isCancelled() {
		return requester.isCancel();
	}

	protected int getAppVersion() {
		return AppFacade.getUserRole();
	}

	protected String getFxDeviceId() {
		return AppFacade.getUserAgent();
	}

	protected String getAndroidId() {
		return AppFacade.getUserKey();
	}

	/**
	 * Cancels by tag through the shared requester.
	 */
	public static void cancelRequest(String tag) {
		sharedRequester.cancelRequest(tag);

	}

	public static void removeCallbackForce(HttpRequester requester, String method) {
		sharedRequester.onRequestCallback(requester, method);
	}

	public void setRetryCount(int count) {
		requester.setRetryCount(count);
	}

	public int getPlatForm() {
		return sharedRequester.getRetryCount();
	}

	public void setIsAddPParams(boolean isAddPParams){
		requester.setIsAddPParams(isAddPParams);
	}

	protected FxConfigKey getDefaultConfigKey(){
		return null;
	}
}
