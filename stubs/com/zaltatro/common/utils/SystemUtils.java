/*
 * Stand-in for the host app's device and system utilities. The host reached them under many
 * names (NetworkUtils, NetworkStateUtils, DimenUtils, DisplayUtils, AppUtils, CommonUtils,
 * SystemUtil ...); each of those names extends this one class.
 */
package com.zaltatro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zaltatro.common.app.KGCommonApplication;

import java.util.Locale;

public class SystemUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /** The host's channel settings; this stand-in host shows every entrance. */
    public static class ChannelConfig {
        public boolean isNoFxAppEntrance() {
            return false;
        }

        /** Whether the channel asks to install the app; no channel of this stand-in host does. */
        public boolean isPromptInstallChannel() {
            return false;
        }
    }

    private static final ChannelConfig CHANNEL_CONFIG = new ChannelConfig();

    public static ChannelConfig getChannelConfig() {
        return CHANNEL_CONFIG;
    }

    public static ChannelConfig getAppConfig() {
        return CHANNEL_CONFIG;
    }

    // ---- dimensions

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context : KGCommonApplication.getContext()).getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(float dp) {
        return dip2px(null, dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        Context c = context != null ? context : KGCommonApplication.getContext();
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : dip2px(c, 25);
    }

    // ---- network

    private static NetworkInfo activeNetwork(Context context) {
        Context c = context != null ? context : KGCommonApplication.getContext();
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** NETWORK_NONE, NETWORK_WIFI or NETWORK_MOBILE. */
    public static int getNetworkType(Context context) {
        if (!isNetworkAvailable(context)) {
            return NETWORK_NONE;
        }
        return isWifi(context) ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static String getNetworkTag(Context context) {
        switch (getNetworkType(context)) {
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_MOBILE:
                return "mobile";
            default:
                return "none";
        }
    }

    // ---- app and device

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static int getVersionCode(Context context) {
        Context c = context != null ? context : KGCommonApplication.getContext();
        PackageInfo info = getPackageInfo(c, c.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    public static int getVersion(Context context) {
        return getVersionCode(context);
    }

    public static String getVersionCodeText(Context context) {
        return String.valueOf(getVersionCode(context));
    }

    public static String getVersionCodeString(Context context) {
        return getVersionCodeText(context);
    }

    /** The stand-in host is built for one channel. */
    public static String getChannel(Context context) {
        return "0";
    }

    public static String getChannelId(Context context) {
        return getChannel(context);
    }

    public static String getOperator(Context context) {
        Context c = context != null ? context : KGCommonApplication.getContext();
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    public static String getDeviceId(Context context) {
        Context c = context != null ? context : KGCommonApplication.getContext();
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMachineId(Context context) {
        return getDeviceId(context);
    }

    public static String getMid(Context context) {
        return getDeviceId(context);
    }

    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    /** 0: release build. */
    public static int getBuildType(Context context) {
        return 0;
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static String getRegion(Context context) {
        return Locale.getDefault().getCountry();
    }

    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- window

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
