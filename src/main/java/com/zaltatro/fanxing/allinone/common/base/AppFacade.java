/*
 * A static facade over the LiveRoomService taken from ModuleHolder: almost every method forwards
 * its arguments to that one service, and a few add a fixed argument, a configuration lookup or a
 * mode check first. The only state it keeps itself is two lazily created, process-wide values, the
 * RenderScript context and the unique id. Each is built on first request and reused after that.
 * Getters that need a Context, such as the network and RenderScript helpers, use the service's
 * Application rather than a caller's context.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.renderscript.RenderScript;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.fastream.agent.callback.RoomCallback;
import com.zaltatro.fanxing.allinone.base.fastream.agent.stream.StreamPlayer;
import com.zaltatro.fanxing.allinone.common.config.FeatureConfig;
import com.zaltatro.fanxing.allinone.common.utils.StringHashUtils;
import com.zaltatro.fanxing.allinone.common.utils.network.NetworkUtils;

import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.core.callback.LiveRoomService;
import com.zaltatro.fanxing.allinone.watch.liveroom.hepler.LiveRoomSoundEffectManager;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * Static facade that forwards to the LiveRoomService. It is taken from ModuleHolder when the class
 * is first loaded, so ModuleHolder's service must be ready before any member here is touched.
 */
public class AppFacade {
    /**
     * Created on the first getRenderScript call and kept for the rest of the process; nothing here
     * destroys it.
     */
    private static RenderScript renderScript;
    /**
     * Assigned once during static initialisation; every forwarding method below reads this field
     * and never reassigns it.
     */
    private static LiveRoomService provider = ModuleHolder.getService().getLiveRoomService();
    /**
     * Cached result of getUniqueId. Null or empty means it has not been computed yet.
     */
    private static String uniqueId;

    public static boolean isInternalBuild() {
        return provider.isInternalBuild();
    }

    public static <T> T getConfigValue(String key, T defaultValue) {
        return provider.getConfigValue(key, defaultValue);
    }

    public static boolean hasFlag(String flag) {
        return provider.hasFlag(flag);
    }

    public static void register(Object obj) {
        provider.register(obj);
    }

    public static Bitmap getLogoBitmap() {
        // The value comes from the service's room cover, not from a separate logo source.
        return provider.getRoomCover();
    }

    public static Application getApplication() {
        return provider.getApplication();
    }

    public static int getVersionCode() {
        return provider.getVersionCode();
    }

    public static int getChannelId() {
        return provider.getChannelId();
    }

    public static int getAppId() {
        return provider.getAppId();
    }

    public static String getChannelName() {
        return provider.getChannelName();
    }

    /**
     * Packages of the host's other plug-ins, searched for night resources; the module runs alone.
     */
    public static String[] getPluginPackageNames() {
        return new String[0];
    }

    public static String getDeviceModel() {
        return provider.getDeviceModel();
    }

    public static String getOsVersion() {
        return provider.getOsVersion();
    }

    public static String[] getSupportedAbis() {
        // Returns the service's tag array as the ABI list.
        return provider.getTags();
    }

    public static int getScreenWidth() {
        return provider.getScreenWidth();
    }

    public static int getScreenHeight() {
        return provider.getScreenHeight();
    }

    public static String getImei() {
        return provider.getImei();
    }

    public static int getMemoryClass() {
        // Returns the service's room status as the memory class.
        return provider.getRoomStatus();
    }

    public static int getUserType() {
        return provider.getUserType();
    }

    @Deprecated
    public static String getUserAgent() {
        return provider.getUserAgent();
    }

    public static String getSessionToken() {
        return provider.getSessionToken();
    }

    public static String getUserId() {
        return provider.getUserId();
    }

    public static String getUserKey() {
        return provider.getUserKey();
    }

    public static int getUserRole() {
        return provider.getUserRole();
    }

    public static String getLanguage() {
        return provider.getLanguage();
    }

    public static int getCountryCode() {
        return provider.getCountryCode();
    }

    /**
     * In non-normal mode this returns a fixed 5 instead of the host app id.
     */
    public static int getPollInterval() {
        if (ModuleHolder.isNormalMode()) {
            // In normal mode the poll interval is the host app id. Example: app id 10 gives 10,
            // while outside normal mode the value is always 5.
            return getAppId();
        }
        return 5;
    }

    public static String getUserIdString() {
        // Same value as getUserId; there is no conversion.
        return getUserId();
    }

    public static String getUniqueId() {
        // Computed once per process. If the hash ever comes back empty, the next call computes it
        // again.
        if (TextUtils.isEmpty(uniqueId)) {
            // The input is the user id followed directly by the elapsed-realtime millis. Example:
            // user "123" at 45678 ms hashes "12345678". A null user id is appended as the text
            // "null".
            StringBuilder sb = new StringBuilder();
            sb.append(getUserId());
            sb.append(SystemClock.elapsedRealtime());
            uniqueId = StringHashUtils.hash(sb.toString());
        }
        return uniqueId;
    }

    public static NetworkInfo getActiveNetworkInfo() {
        // Uses the Application context so callers need not pass one.
        return NetworkUtils.getActiveNetworkInfo(getApplication());
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(getApplication());
    }

    public static RenderScript getRenderScript() {
        // Reuses one RenderScript context for the process; the first caller pays the creation
        // cost.
        if (renderScript == null) {
            renderScript = RenderScript.create(getApplication());
        }
        return renderScript;
    }

    public static void clearCache(Context context) {
        provider.clearCache(context);
    }

    public static void startMain(Context context) {
        provider.startMain(context);
    }

    public static void openPage(Context context, int source) {
        provider.openPage(context, source);
    }

    public static void openPageForResult(Context context, int fromScene, int orientation) {
        provider.openPageForResult(context, fromScene, orientation);
    }

    public static void openPageWithCode(Context context, int mobileEntranceType) {
        provider.openPageWithCode(context, mobileEntranceType);
    }

    public static void onTrimMemory(Context context) {
        provider.onTrimMemory(context);
    }

    public static Activity getTopActivity() {
        return provider.getTopActivity();
    }

    public static boolean isAppForeground(Context context) {
        return provider.isAppForeground(context);
    }

    public static List<WeakReference<Activity>> getActivityStack() {
        return provider.getActivityStack();
    }

    public static void finishAll(Context context) {
        provider.finishAll(context);
    }

    public static void openUrl(Context context, String url) {
        provider.openUrl(context, url);
    }

    public static void dismissLoading(Context context) {
        provider.dismissLoading(context);
    }

    public static String getAccessToken() {
        return provider.getAccessToken();
    }

    public static String getAppSecret() {
        return provider.getAppSecret();
    }

    public static boolean isLoggedIn() {
        return provider.isLoggedIn();
    }

    public static void logout() {
        provider.logout();
    }

    public static String getDeviceId() {
        return provider.getDeviceId();
    }

    /**
     * The device's Android id (Settings.Secure), "" when there is none.
     */
    public static String getAndroidId() {
        String id = Settings.Secure.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static ILiveRoomListEntity parseRoomEntity(Intent intent) {
        return provider.parseRoomEntity(intent);
    }

    public static boolean canOpenScheme(Context context, String packageName) {
        return provider.canOpenScheme(context, packageName);
    }

    public static boolean isTablet() {
        return provider.isTablet();
    }

    public static String getCachePath() {
        return provider.getCachePath();
    }

    public static void openRoom(Context context, int eventType, boolean isIgnoreGiftEffect, int param, String message) {
        provider.openRoom(context, eventType, isIgnoreGiftEffect, param, message);
    }

    public static void showDialog(Activity activity, RoomCallback roomCallback) {
        provider.showDialog(activity, roomCallback);
    }

    public static void enterRoom(Context context, long userId) {
        // Always passes 0 as the service's third argument.
        provider.enterRoom(context, userId, 0);
    }

    /**
     * Enters the room only when enabled is true and the configured mode is positive; returns
     * whether it did.
     */
    public static boolean enterRoomIfEnabled(Context context, long userId, boolean enabled) {
        if (enabled) {
            // The mode is read from FeatureConfig on every call, so a configuration change takes
            // effect at the next call. Example: mode 2 enters with tabIndex 2, while 0 or a
            // negative mode returns false and opens nothing.
            int mode = FeatureConfig.getEnterRoomMode();
            if (mode > 0) {
                enterRoomWithMode(context, userId, mode);
                return true;
            }
        }
        return false;
    }

    public static void enterRoomWithMode(Context context, long userId, int tabIndex) {
        // Both trailing flags are always false from this entry point.
        provider.enterRoomWithMode(context, userId, tabIndex, false, false);
    }

    public static void openWithParams(Context context, boolean status, JSONObject params) {
        provider.openWithParams(context, status, params);
    }

    public static void openLink(Context context, String url, boolean cancelable, boolean isZegoSDK) {
        // The last two service flags are fixed to true.
        provider.openLink(context, url, cancelable, isZegoSDK, true, true);
    }

    public static void openLinkWithOptions(Context context, String url, boolean cancelable, boolean isZegoSDK, boolean debugMode, boolean showShareButton, boolean showRefreshButton) {
        // Inserts two fixed true flags between isZegoSDK and the caller's debug and button
        // options.
        provider.openLinkWithOptions(context, url, cancelable, isZegoSDK, true, true, debugMode, showShareButton, showRefreshButton);
    }

    public static void openLinkWithTitle(Context context, String str, String str2, boolean z, boolean z2, boolean z3) {
        provider.openLinkWithTitle(context, str, str2, z, z2, z3);
    }

    public static void openDefaultPage(Context context) {
        // Opens the deep-link H5 URL from FeatureConfig with an empty title and the flag pattern
        // true, false, true.
        provider.openLinkWithTitle(context, FeatureConfig.getDeepLinkEnterRoomH5Url(), "", true, false, true);
    }

    public static void openLinkSimple(Context context, String url, boolean cancelable) {
        // Like openLink but with isZegoSDK forced to false.
        provider.openLink(context, url, cancelable, false, true, true);
    }

    public static void openLinkQuiet(Context context, String url) {
        // Forces both cancelable and isZegoSDK to false.
        provider.openLink(context, url, false, false, true, true);
    }

    public static void openLinkInternal(Context context, String url, boolean cancelable, boolean imgDialog) {
        // Unlike the other openLink variants, this passes false in the fifth slot and the caller's
        // imgDialog in the sixth.
        provider.openLink(context, url, cancelable, false, false, imgDialog);
    }

    public static Message sendMessageDelayed(long delay, Message message) {
        return provider.sendMessageDelayed(delay, message);
    }

    public static void showImageGallery(Context context, List<String> list, List<Pair<Integer, Integer>> list2, List<Pair<Integer, Integer>> list3, int orientation, int limit, boolean isNormalFilterOpen, boolean isSuperFilterOpen) {
        provider.showImageGallery(context, list, list2, list3, orientation, limit, isNormalFilterOpen, isSuperFilterOpen);
    }

    public static void clearAllCaches() {
        provider.clearAllCaches();
    }

    public static int getNetworkType() {
        return provider.getNetworkType();
    }

    /** Sets the room's chosen sound effect (its audio mode) on the live stream. */
    public static void applySoundEffect(Activity activity, StreamPlayer stream) {
        // A null stream is ignored. Otherwise the audio mode is read fresh from the sound-effect
        // singleton at each call.
        if (stream != null) {
            stream.setAudioMode(LiveRoomSoundEffectManager.getInstance().getCurrentAudioMode());
        }
    }
}
