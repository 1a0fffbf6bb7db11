/*
 * Static facade through which the app reads host-provided identity, configuration, device and
 * network data, and through which it asks the host to open pages or exit. The host info object and
 * the image loader are both fetched from ServiceLocator once, in the static initializer, so
 * ServiceLocator must be ready before any AppEnv member is first touched. Most methods forward one
 * call to that host object, often to a host method with a different name, so rely on the delegate
 * call rather than the wrapper's name. Two values are cached lazily in static fields: a session
 * digest and a RenderScript context.
 */
package com.zaltatro.fanxing.allinone.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.renderscript.RenderScript;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.common.utils.CodecUtils;

import com.zaltatro.fanxing.allinone.core.ServiceLocator;
import com.zaltatro.fanxing.allinone.core.app.HostAppInfo;
import com.zaltatro.fanxing.allinone.core.media.ImageLoader;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.lang.ref.WeakReference;
import java.util.List;

public class AppEnv {

  /**
   * Host-side source for most values below. It is assigned once in the static block and never
   * replaced.
   */
  private static HostAppInfo apiDelegate;
  /**
   * Image loader taken from ServiceLocator at class load and handed out unchanged by
   * getRoomProvider.
   */
  private static ImageLoader roomProvider;
  private static RenderScript renderScriptInstance;
  /**
   * Digest cached by getSessionId. It stays null until that method first runs.
   */
  private static String sessionToken;

  static {
    apiDelegate = ServiceLocator.getInstance().getHostAppInfo();
    roomProvider = ServiceLocator.getInstance().getImageLoader();
  }

  public static boolean isLogin() {
    return apiDelegate.isLoggedIn();
  }

  public static <T> T getPreferenceValue(String key, T defaultValue) {
    return apiDelegate.getConfigValue(key, defaultValue);
  }

  public static boolean isFeatureOn(String key) {
    return apiDelegate.isFeatureEnabled(key);
  }

  public static void registerListener(Object listener) {
    apiDelegate.registerLifecycle(listener);
  }

  public static Application getApplication() {
    return apiDelegate.getApplication();
  }

  public static int getAppId() {
    return apiDelegate.getPlatformId();
  }

  public static int getChannelId() {
    return apiDelegate.getChannelId();
  }

  public static int getSubAppId() {
    return apiDelegate.getAgentId();
  }

  public static String getDeviceId() {
    return apiDelegate.getDeviceId();
  }

  public static String getMachineId() {
    return apiDelegate.getSessionId();
  }

  public static String getAppVersion() {
    return apiDelegate.getToken();
  }

  public static int getPlatformId() {
    return apiDelegate.getRoomType();
  }

  public static int getNetworkType() {
    return apiDelegate.getNetworkType();
  }

  public static String getAppName() {
    return apiDelegate.getCountry();
  }

  public static int getVersionCode() {
    return apiDelegate.getVersionCode();
  }

  public static String getClientUuid() {
    return apiDelegate.getLanguage();
  }

  public static String getDeviceModel() {
    return apiDelegate.getOperatorName();
  }

  public static String getUserKey() {
    return apiDelegate.getRegion();
  }

  public static String getExtraInfo() {
    return apiDelegate.getExtraInfo();
  }

  public static int getUserRole() {
    return apiDelegate.getBuildType();
  }

  public static String getUserToken() {
    return apiDelegate.getBrand();
  }

  public static int getUserType() {
    return apiDelegate.getOsVersion();
  }

  public static int getServerEnvironment() {
    // Yields 1 when ServiceLocator reports mode zero and 5 otherwise. No host call is made.
    return ServiceLocator.isModeZero() ? 1 : 5;
  }

  /**
   * Gives the same value as getUserKey, which is the host's region string.
   */
  public static String getUserIdString() {
    return getUserKey();
  }

  public static String getSessionId() {
    // Computed on first use from the user key followed by the milliseconds since boot; for
    // example, key "abc" at 52000 ms digests "abc52000". Later calls return the cached value, and
    // nothing in this class clears it, so clearSession or a change of user key leaves it as it
    // was. An empty digest result is recomputed on the next call.
    if (TextUtils.isEmpty(sessionToken)) {
      sessionToken = CodecUtils.digest(getUserKey() + SystemClock.elapsedRealtime());
    }
    return sessionToken;
  }

  /**
   * Network state comes from AppFacade, not from the host delegate.
   */
  public static NetworkInfo getNetworkInfo() {
    return AppFacade.getActiveNetworkInfo();
  }

  public static boolean isNetworkAvailable() {
    return AppFacade.isNetworkAvailable();
  }

  public static ImageLoader getRoomProvider() {
    return roomProvider;
  }

  public static RenderScript getRenderScript() {
    // Created once with the host Application as its context and then reused for the rest of the
    // process.
    if (renderScriptInstance == null) {
      renderScriptInstance = RenderScript.create(getApplication());
    }
    return renderScriptInstance;
  }

  /**
   * Asks the host to open its login page with the given context. onEnterForeground and
   * onEnterBackground likewise open the settings and home pages.
   */
  public static void initContext(Context ctx) {
    apiDelegate.openLoginPage(ctx);
  }

  public static Activity getCurrentActivity() {
    return apiDelegate.getTopActivity();
  }

  public static List<WeakReference<Activity>> getActivityStack() {
    return apiDelegate.getActivityStack();
  }

  public static void onEnterForeground(Context ctx) {
    apiDelegate.openSettingsPage(ctx);
  }

  public static void onEnterBackground(Context ctx) {
    apiDelegate.openHomePage(ctx);
  }

  public static String getUserAgentString() {
    return apiDelegate.getChannel();
  }

  public static String getCookieString() {
    return apiDelegate.getImei();
  }

  public static boolean isDebugEnabled() {
    return apiDelegate.isDebugMode();
  }

  public static void clearSession() {
    apiDelegate.exitApp();
  }

  public static String getDeviceToken() {
    return apiDelegate.getAppName();
  }

  public static ILiveRoomListEntity getRoomFromIntent(Intent intent) {
    return apiDelegate.parseRoomEntity(intent);
  }

  public static boolean isAppInstalled(Context ctx, String pkgName) {
    return apiDelegate.checkPermission(ctx, pkgName);
  }
}
