/*
 * Requests the official or company approval info for one user. The URL comes from the config
 * manager, with a fixed fallback when the configured value is empty. The query joins common
 * session parameters with approveKugouId, and the response goes to the caller's listener.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.helper;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;

import java.util.HashMap;

import org.apache.http.Header;

public class CompanyApproveRequester {

	/**
	 * 获取官方或公司账号信息
	 * 
	 * @param kugouId
	 *            被查询用户的KugouId
	 */
	public void requestCompanyApproveInfo(final long kugouId, NetworkCallbacks.ResultCallback listener) {

		String url = ConfigManager.getInstance().getUrl(HttpConfigKeys.COMPANY_APPROVE_USER_INFO);
		// The fallback covers both a null and an empty configured URL.
		if (TextUtils.isEmpty(url)) {
			url = "https://api.service.example/platform/star/company/approve/getCompanyApproveUserInfo";
		}
		final String finalUrl = url;

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("approveKugouId", kugouId);
		// No extra headers are sent for this request.
		sendRequest(finalUrl, listener, null, params);
	}

	private void sendRequest(final String url, final NetworkCallbacks.ResultCallback listener, final Header[] headers,
			final HashMap<String, Object> params) {
        // The common parameters are added before the call-specific ones. The listener is cast to
        // ResponseCallback, so a listener that does not implement it fails with a
        // ClassCastException.
        HttpRequestFactory.create().url(url).params(buildCommonParams()).params(params).headers(headers).build()
                .execute((ResponseCallback)listener);
	}

	/**
	 * A new map is built on every call, so login changes between requests are picked up.
	 * starKugouId, kugouId and pid all carry the current user's id, and source is fixed at 1.
	 */
	private static HashMap<String, Object> buildCommonParams() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("starKugouId", GlobalUserFacade.getUserId());
		map.put("kugouId", GlobalUserFacade.getUserId());
		map.put("pid", GlobalUserFacade.getUserId());
		map.put("appid", AppFacade.getAppId());
		map.put("token", GlobalUserFacade.getToken());
		map.put("platform", AppFacade.getUserType());
		map.put("version", AppFacade.getUserRole());
		map.put("source", 1);
		return map;
	}
}
