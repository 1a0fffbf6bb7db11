/*
 * Static helpers for advertised apps. They build an intent that launches a fixed package and fetch
 * the ad list through AdvertiseLoader. They pick the entry whose package name matches that same
 * package, and resolve banner image URLs from FanxingAppConfig, using a built-in default when the
 * configured value is empty. Failures in launching or loading are logged and turned into null
 * results rather than thrown.
 */
package com.zaltatro.fanxing.entrance.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.common.utils.AppDebugConfig;
import com.zaltatro.fanxing.FanxingAppConfig;

import java.util.Iterator;
import java.util.List;

/**
 * 推广辅助类
 */
public class AdvertiseHelper {

    /**
     * 获取启动繁星的Intent
     */
    public static Intent getFanxingLaunchIntent(Context context) {
        // Stays null when the package manager throws; callers must null-check the result.
        Intent intent = null;
        try {
            intent = context.getPackageManager().getLaunchIntentForPackage("com.zaltatro.fanxing");
        } catch (Exception e) {
            AppDebugConfig.e(e);
        }
        return intent;
    }

    /**
     * Returns null both when fetching throws and when the server reports a non-success status, so
     * callers cannot tell these cases apart.
     */
    public static List<AdvertiseAppInfo> loadAdvertiseList() {
        try {
            AdvertiseResponse response = AdvertiseLoader.fetchAdvertiseList();
            if (response != null && response.isSuccess()) {
                return response.getInfoList();
            }
        } catch (Exception e) {
            AppDebugConfig.e(e);
        }
        return null;
    }

    /**
     * Linear scan: the first entry whose package name equals the fixed package wins, and later
     * duplicates are ignored; null when loading failed or nothing matches.
     */
    public static AdvertiseAppInfo findFanxingAdvertise() {
        AdvertiseAppInfo info = null;
        List<AdvertiseAppInfo> appInfoList = loadAdvertiseList();
        if (appInfoList != null) {
            Iterator<AdvertiseAppInfo> iterator = appInfoList.iterator();
            while (iterator.hasNext()) {
                info = iterator.next();
                if ("com.zaltatro.fanxing".equals(info.getPackageName())) {
                    return info;
                }
            }
        }
        return null;
    }

    public static String getDefaultBannerUrl() {
    	String url=FanxingAppConfig.getBannerUrl();
    	// TextUtils.isEmpty treats null and "" alike, so either case falls back to the built-in
    	// image URL.
    	if(TextUtils.isEmpty(url))
    		url = "http://cdn.example//v2/fxmobilebanner/T1DrYcB4dT1RCvBVdK.jpg";
    	return url;
    }
    
    public static String getFallbackBannerUrl(){
    	String url = FanxingAppConfig.getFallbackBannerUrl();
    	// With no fallback configured, this returns the same default image as getDefaultBannerUrl.
    	if(url==null || TextUtils.isEmpty(url))
    		url = "http://cdn.example//v2/fxmobilebanner/T1DrYcB4dT1RCvBVdK.jpg";
    	
    	return url;
    }
}
