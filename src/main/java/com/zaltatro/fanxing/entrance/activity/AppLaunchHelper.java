/*
 * Static lookups for the com.zaltatro.fanxing package: its launch Intent, the advertised app list
 * from AdvertiseEntranceLoader and that package's entry in it, and banner image URLs from
 * FanxingConfig. Exceptions go to as.e and yield null; the URL getters fall back to one fixed
 * default image URL when the config value is null or empty.
 */
package com.zaltatro.fanxing.entrance.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.common.utils.as;
import com.zaltatro.fanxing.FanxingConfig;

import java.util.List;

/**
 * 方便获取并唤起推广
 */
public class AppLaunchHelper {

    public static Intent getLaunchIntent(Context context) {
        Intent intent = null;
        try {
            // getLaunchIntentForPackage also returns null for an uninstalled package or one
            // without a launcher activity, so callers must check for null.
            intent = context.getPackageManager().getLaunchIntentForPackage("com.zaltatro.fanxing");
        } catch (Exception e) {
            as.e(e);
        }
        return intent;
    }

    public static List<AdvertiseAppInfo> getAdvertiseAppList() {
        try {
            AdvertiseEntrance entrance = AdvertiseEntranceLoader.load();
            // A null or unavailable entrance yields null, the same as a failed load.
            if (entrance != null && entrance.isAvailable()) {
                return entrance.getAdvertiseAppList();
            }
        } catch (Exception e) {
			as.e(e);
        }
        return null;
    }

    public static AdvertiseAppInfo getFanxingAdvertiseApp() {
        List<AdvertiseAppInfo> advertiseAppList = getAdvertiseAppList();
        if (advertiseAppList != null) {
            for (AdvertiseAppInfo app : advertiseAppList) {
                if ("com.zaltatro.fanxing".equals(app.getPackageName())) {
                    return app;
                }
            }
        }
        return null;
    }
    
	public static String getBannerImageUrl() {
		String url = FanxingConfig.getBannerImageUrl();
		if (TextUtils.isEmpty(url)) {
			url = "http://img.example/v2/banner/default.jpg";
		}
		return url;
	}

	public static String getDefaultBannerImageUrl() {
		String url = FanxingConfig.getDefaultBannerImageUrl();
		if (url == null || TextUtils.isEmpty(url)) {
			url = "http://img.example/v2/banner/default.jpg";
		}

		return url;
	}

}
