/*
 * Builds the customer-service page URL from a configured host, with a built-in fallback host,
 * fixed query parameters and, for a logged-in user, their id and nickname.
 */
package com.zaltatro.fanxing.allinone.common.utils;

import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.ConfigManager;
import com.zaltatro.fanxing.allinone.common.network.http.HttpConfigKeys;
import com.zaltatro.fanxing.allinone.common.base.AppLog;

public class CustomerServiceUtil {
    public static String getCustomerServiceUrl() {
        String host = ConfigManager.getInstance().getString(HttpConfigKeys.CUSTOMER_SERVICE_URL);
        AppLog.debug("CustomerServiceUtil", "dynamic url:"+host);
        // An empty or missing config value falls back to the built-in host, so the URL always has
        // a base.
        if (TextUtils.isEmpty(host)) {
            host = "https://support-desk.example/client";
        }
        StringBuilder url = new StringBuilder(host);
        url.append("?k=YOUR_APP_KEY&wp=1&gid=YOUR_GROUP_ID&robotShuntSwitch=1");
        // Both branches add t=android, and only login adds u and n. Example: id 42 and nickname
        // Ann give ...&t=android&u=42&n=Ann(<encoded label>:42), where the brackets and colon are
        // appended unencoded.
        if (GlobalUserFacade.isLogin()) {
            url.append("&t=android");
            url.append("&u=").append(GlobalUserFacade.getFanxingId());
            url.append("&n=").append(UrlUtils.encode(GlobalUserFacade.getCurrentUser().getNickName()));
            url.append("(").append(UrlUtils.encode("繁星号")).append(":");
            url.append(GlobalUserFacade.getFanxingId());
            url.append(")");
        } else {
            url.append("&t=android");
        }
        AppLog.debug("CustomerServiceUtil", "final url:"+url.toString());
        return url.toString();
    }


}
