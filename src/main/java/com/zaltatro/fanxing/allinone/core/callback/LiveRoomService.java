/*
 * Declares what the live module can ask of the host app. Some methods are read-only values for
 * identity and session (tokens, device, user, language), app and platform codes, and room state.
 * Others are actions that open rooms, links, pages or dialogs from a Context or Activity. The
 * interface holds no state; ModuleHolder.CoreService.getLiveRoomService is where callers obtain
 * the implementation.
 */
package com.zaltatro.fanxing.allinone.core.callback;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v4.util.Pair;

import com.zaltatro.fanxing.allinone.base.fastream.agent.callback.RoomCallback;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * The host app's information and actions as the live module sees them.
 */
public interface LiveRoomService {

    String getAppSecret();

    String getMediaVersion();

    String getLivePluginName();

    String[] getTags();

    String getPlatformName();

    String getChannelName();

    String getSessionToken();

    String getDeviceId();

    int getNetworkType();

    String getUserKey();

    String getAccessToken();

    String getDeviceModel();

    boolean isTablet();

    /**
     * Takes the Dialog from the caller instead of creating one. The boolean result tells the
     * caller whether the room app was opened.
     */
    boolean openLiveRoomApp(Activity activity, long roomId, Dialog dialog);

    Application getApplication();

    int getVersionCode();

    int getAppId();

    int getAppMode();

    String getBackupStreamAddress();

    String getStreamAddress();

    boolean isLoggedIn();

    int getAlternatePlatformType();

    int getRoomStatus();

    int getRoomMode();

    void clearAllCaches();

    void enterRoom(Context context, long userId, int tabIndex);

    /**
     * The same entry as enterRoom, with two more flags added after tabIndex.
     */
    void enterRoomWithMode(Context context, long userId, int tabIndex, boolean getFreeVipUserCardStatus, boolean isStickTab);

    void openLinkWithTitle(Context context, String info, String url, boolean cancelable, boolean isZegoSDK, boolean showTitleBar);

    /**
     * openLinkWithOptions below takes every parameter of this method in the same order, then adds
     * debug, share-button and refresh-button flags.
     */
    void openLink(Context context, String url, boolean cancelable, boolean isZegoSDK, boolean showTitleBar, boolean imgDialog);

    /**
     * The shortest form in the link family: no title, cancel or dialog flags.
     */
    void openUrl(Context context, String url);

    void openPage(Context context, int source);

    void dismissLoading(Context context);

    void clearCache(Context context);

    /**
     * The result-returning form of openPage, which takes a scene and an orientation in place of a
     * single source code.
     */
    void openPageForResult(Context context, int fromScene, int orientation);

    void showUrlWithExtras(Context context, String url, String image, boolean cancelable, String extra, String extraValue);

    void openLinkWithOptions(Context context, String url, boolean cancelable, boolean isZegoSDK, boolean showTitleBar, boolean imgDialog, boolean debugMode, boolean showShareButton, boolean showRefreshButton);

    boolean isAppForeground(Context context);

    Bitmap getRoomCover();

    Message sendMessageDelayed(long userId, Message message);

    String getCachePath();

    void logout();

    Activity getTopActivity();

    /**
     * Entries are weak references, so any of them can already be cleared; call get() and check for
     * null before using the Activity.
     */
    List<WeakReference<Activity>> getActivityStack();

    <T> T getConfigValue(String key, T data);

    int getUserType();

    int getPrimaryCount();

    int getSecondaryCount();

    boolean hasFlag(String keyword);

    int getExtraType();

    int getDefaultPlatformType();

    /**
     * Builds a room list entity from an Intent's contents, the reverse of passing an entity into
     * an Intent.
     */
    ILiveRoomListEntity parseRoomEntity(Intent intent);

    /**
     * The two pair lists travel with the image list, together with an orientation, a limit and two
     * filter flags.
     */
    void showImageGallery(Context context, List<String> list, List<Pair<Integer, Integer>> list1, List<Pair<Integer, Integer>> list2, int orientation, int limit, boolean isNormalFilterOpen, boolean isSuperFilterOpen);

    void onTrimMemory(Context context);

    void finishAll(Context context);

    void register(Object event);

    void openRoom(Context context, int eventType, boolean isIgnoreGiftEffect, int param, String message);

    void openWithParams(Context context, boolean status, JSONObject data);

    boolean canOpenScheme(Context context, String packageName);

    boolean isInternalBuild();

    /**
     * Hands the host a RoomCallback from the fastream agent, so the dialog's outcome comes back
     * through that callback.
     */
    void showDialog(Activity activity, RoomCallback callback);

    void startMain(Context context);

    void openPageWithCode(Context context, int mobileEntranceType);

    int getChannelId();

    String getOsVersion();

    int getScreenWidth();

    int getScreenHeight();

    String getImei();

    String getUserAgent();

    String getUserId();

    int getUserRole();

    String getLanguage();

    int getCountryCode();
}
