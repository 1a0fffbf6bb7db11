/*
 * Implements the live-room service interface by answering the live module's queries from host-app
 * state: configuration entries, user preferences, device and app utilities, the activity stack and
 * the global user. Navigation requests become intents, router calls or URL dialogs, and openPage
 * and openPageForResult both fall back to startMain, which opens the login screen. parseRoomEntity
 * rebuilds a room list from an intent's extras and the in-memory room cache, then sets its
 * position, paging and official-channel flag. showDialog reports sound-effect availability to a
 * RoomCallback and downloads the effect first when needed. Many members return fixed values or do
 * nothing.
 */
package com.zaltatro.fanxing.allinone.provider.component;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.utils.AppUtils;
import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.activity.ActivityStack;
import com.zaltatro.common.preference.UserPreferences;
import com.zaltatro.android.support.dexfail.DexFailHelper;
import com.zaltatro.fanxing.allinone.core.callback.LiveRoomService;
import com.zaltatro.fanxing.allinone.common.cache.memory.LiveRoomCache;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.helper.AutoFollowManager;
import com.zaltatro.fanxing.allinone.common.utils.ToastUtils;
import com.zaltatro.fanxing.allinone.provider.media.PlayerInfoParser;
import com.zaltatro.fanxing.allinone.watch.liveroom.RoomModeHelper;
import com.zaltatro.fanxing.allinone.watch.liveroom.hepler.SoundEffectManager;
import com.zaltatro.fanxing.allinone.base.fastream.agent.callback.RoomCallback;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.MediaCallback;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.entrance.activity.AdvertiseHelper;
import com.zaltatro.fanxing.coin.CoinManager;
import com.zaltatro.fanxing.livecommon.ModuleRouter;
import com.zaltatro.fanxing.allinone.sdk.navigation.UserInfoNavigator;
import com.zaltatro.fanxing.liveroom.event.ShowOrHideDiversionDownloadDialogEvent;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.protocol.RequestProtocol;
import com.zaltatro.fanxing.media.protocol.RequestProtocolManager;
import com.zaltatro.fanxing.media.mobilelive.helper.RoomListConverter;
import com.zaltatro.fanxing.media.mobilelive.roomlist.MobileLiveRoomFactory;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;
import com.zaltatro.fanxing.media.wrapper.MediaConstants;
import com.zaltatro.fanxing.plugin.dynamic.entrance.callback.SoundPlayCallback;
import com.zaltatro.fanxing.plugin.dynamic.entrance.player.SoundPlayer;
import com.zaltatro.fanxing.pro.getstream.StreamAddressHelper;
import com.zaltatro.fanxing.util.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import net.jaltador.small.g;

import org.json.JSONObject;

public class ComponentProvider implements LiveRoomService {
    @Override
    public String getAppSecret() {
        // Reads the platform key from the shared ConfigManager and passes its result through
        // unchanged, including whatever it returns for a missing key.
        return ConfigManager.getInstance().getConfig(ConfigKeys.PLATFORM_KEY);
    }

    @Override
    public String getMediaVersion() {
        return String.valueOf(MediaConstants.VERSION);
    }

    @Override
    public String getLivePluginName() {
        // Same value as the second entry returned by getTags.
        return g.i.b();
    }

    @Override
    public String[] getTags() {
        // Four tags in this fixed order; the second equals getLivePluginName().
        return new String[]{g.b.b(),
                g.i.b(),
                g.y.b(),
                g.G.b()};
    }

    @Override
    public String getPlatformName() {
        return ConfigManager.getInstance().getConfig(ConfigKeys.PLATFORM_NAME);
    }

    @Override
    public String getChannelName() {
        // getChannelId parses this same text as an integer.
        return AppUtils.getChannel(getApplication());
    }

    @Override
    public String getSessionToken() {
        // getAccessToken returns this same stored token.
        return UserPreferences.getInstance().getToken();
    }

    @Override
    public String getDeviceId() {
        // getImei and getUserAgent both delegate here, so all three return the same device id.
        return AppUtils.getDeviceId(getApplication());
    }

    @Override
    public int getNetworkType() {
        return AppUtils.getNetworkType(getApplication());
    }

    @Override
    public String getUserKey() {
        return AppUtils.getMachineId(getApplication());
    }

    @Override
    public String getAccessToken() {
        return UserPreferences.getInstance().getToken();
    }

    @Override
    public String getDeviceModel() {
        return DexFailHelper.getVersionName();
    }

    @Override
    public boolean isTablet() {
        // Masks screenLayout down to its size bits and counts LARGE or XLARGE as a tablet. For
        // example, a SIZE_NORMAL layout (2) is below SIZE_LARGE (3) and gives false.
        return (getApplication().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true only when the view intent was started. Both early exits return false, but only
     * the first one also closes the caller's dialog and posts the download-dialog event.
     */
    @Override
    public boolean openLiveRoomApp(Activity activity, long roomId, Dialog dialog) {
        // Without the live app entrance, ask for the download dialog instead
        if (AdvertiseHelper.getFanxingLaunchIntent(activity) == null) {
            if (dialog != null && dialog.isShowing()) {
                // Only a dialog that is showing is dismissed; a null dialog is allowed.
                dialog.dismiss();
            }
            EventBusHelper.getInstance().post(new ShowOrHideDiversionDownloadDialogEvent(true));
            return false;
        }
        // -1 means no room. This check runs after the install check, so a missing app still
        // triggers the download dialog even when there is no room.
        if (roomId == -1) {
            return false;
        }
        EventReporter.reportEvent(activity, "fx_live_room_fanxing_live_open");
        // The room id is appended as its decimal value, so room 12345 gives roomId=12345 in the
        // query.
        String url = "liveapp://live.example/?action=openLive&roomId=" + roomId + "&source=hostLive";
        // The intent is implicit (ACTION_VIEW plus a data URI), so the system picks whichever
        // installed activity handles the scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.putExtra("KEY_IS_RANDOM_LIVE", true);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public Application getApplication() {
        // Every device, channel and screen getter goes through this cast. If the common context is
        // not an Application, each of them throws ClassCastException.
        return (Application) KGCommonApplication.getContext();
    }

    @Override
    public int getVersionCode() {
        int versionCode = 0;
        try {
            // Text that is null or non-numeric leaves 0. For example, "123" gives 123 and "1.2"
            // gives 0.
            versionCode = Integer.valueOf(AppUtils.getVersionCodeText(getApplication()));
        } catch (NumberFormatException e) {
        }
        return versionCode;
    }

    @Override
    public int getAppId() {
        long uid = -1;
        try {
            // A missing or unparsable id leaves -1.
            uid = Long.valueOf(ConfigManager.getInstance().getConfig(ConfigKeys.PLATFORM_ID));
        } catch (NumberFormatException e) {
        }
        // The long is narrowed to int, so an id above Integer.MAX_VALUE wraps; for example,
        // 2147483648 becomes -2147483648.
        return (int) uid;
    }

    @Override
    public int getAppMode() {
        return 0;
    }

    @Override
    public String getBackupStreamAddress() {
        return StreamAddressHelper.getBackupAddress();
    }

    @Override
    public String getStreamAddress() {
        return StreamAddressHelper.getMainAddress();
    }

    @Override
    public boolean isLoggedIn() {
        return GlobalUser.isLogin();
    }

    @Override
    public int getAlternatePlatformType() {
        return 115;
    }

    @Override
    public int getRoomStatus() {
        // 115 matches getAlternatePlatformType and 104 matches getDefaultPlatformType.
        if (RoomModeHelper.isStarMode()) {
            return 115;
        }
        return 104;
    }

    @Override
    public int getRoomMode() {
        return RoomModeHelper.getRoomMode();
    }

    @Override
    public void clearAllCaches() {
        // Clearing caches only refreshes the coin manager.
        CoinManager.getInstance().refresh();
    }

    @Override
    public void enterRoom(Context context, long userId, int tabIndex) {
        // Delegates with both mode flags false.
        enterRoomWithMode(context, userId, tabIndex, false, false);
    }

    @Override
    public void enterRoomWithMode(Context context, long userId, int tabIndex, boolean getFreeVipUserCardStatus, boolean isStickTab) {
        // getFreeVipUserCardStatus is not put in the bundle. Only the current user, target user,
        // tab index and stick-tab flag reach the user page.
        Bundle bundle = new Bundle();
        bundle.putLong("cur_user_id", GlobalUser.getUserId());
        bundle.putLong("target_user_id", userId);
        bundle.putInt("KEY_TAB_SELECTED_INDEX", tabIndex);
        bundle.putBoolean("KEY_IS_STICK_TAB", isStickTab);
        ModuleRouter.getInstance().startModule(context, UserInfoNavigator.USER_PAGE_ID, bundle);
    }

    @Override
    public void openLinkWithTitle(Context context, String info, String url, boolean cancelable, boolean isZegoSDK, boolean showTitleBar) {
        // Only the context, info, url and showTitleBar are passed on; the cancelable flag and the
        // SDK flag have no effect.
        DialogHelper.showUrlWithOption(context, info, url, showTitleBar, Boolean.valueOf(false));
    }

    @Override
    public void openLink(Context context, String url, boolean cancelable, boolean isZegoSDK, boolean showTitleBar, boolean imgDialog) {
        // imgDialog picks between the two DialogHelper display paths, and both pass an empty
        // title.
        if (imgDialog) {
            DialogHelper.showUrl(context, "", url, showTitleBar);
        } else {
            DialogHelper.showUrlWithOption(context, "", url, showTitleBar, Boolean.valueOf(false));
        }
    }

    @Override
    public void openUrl(Context context, String url) {
        DialogHelper.showUrl(context, "", url, Boolean.valueOf(true));
    }

    @Override
    public void openPage(Context context, int source) {
        // Ignores source and always opens the login screen through startMain.
        startMain(context);
    }

    @Override
    public void dismissLoading(Context context) {
        DialogHelper.show(context);
    }

    @Override
    public void clearCache(Context context) {
    }

    @Override
    public void openPageForResult(Context context, int fromScene, int orientation) {
        // Ignores the scene and orientation and always opens the login screen.
        startMain(context);
    }

    @Override
    public void showUrlWithExtras(Context context, String url, String image, boolean cancelable, String extra, String extraValue) {
        DialogHelper.showUrlWithExtras(context, url, image, cancelable, extra, extraValue);
    }

    @Override
    public void openLinkWithOptions(Context context, String url, boolean cancelable, boolean isZegoSDK, boolean showTitleBar, boolean imgDialog, boolean debugMode, boolean showShareButton, boolean showRefreshButton) {
        // Takes the same branch as openLink; the debug, share and refresh flags are not read.
        if (imgDialog) {
            DialogHelper.showUrl(context, "", url, showTitleBar);
        } else {
            DialogHelper.showUrlWithOption(context, "", url, showTitleBar, Boolean.valueOf(false));
        }
    }

    @Override
    public boolean isAppForeground(Context context) {
        return false;
    }


    @Override
    public Bitmap getRoomCover() {
        return null;
    }

    @Override
    public Message sendMessageDelayed(long userId, Message message) {
        // Returns PlayerInfoParser's result as it is, without scheduling anything itself.
        return PlayerInfoParser.parseWithTimestamp(userId, message);
    }

    @Override
    public String getCachePath() {
        return null;
    }

    @Override
    public void logout() {
    }

    @Override
    public Activity getTopActivity() {
        // Comes from the shared ActivityStack; getActivityStack exposes that stack's weak
        // references.
        return ActivityStack.getInstance().getTopActivity();
    }

    @Override
    public List<WeakReference<Activity>> getActivityStack() {
        return ActivityStack.getInstance().getActivities();
    }

    @Override
    public <T> T getConfigValue(String key, T data) {
        // Returns null for any key and ignores the default value.
        return null;
    }

    @Override
    public int getUserType() {
        return 1;
    }

    @Override
    public int getPrimaryCount() {
        return 5;
    }

    @Override
    public int getSecondaryCount() {
        return 5;
    }

    @Override
    public boolean hasFlag(String keyword) {
        return false;
    }

    @Override
    public int getExtraType() {
        return 0;
    }

    @Override
    public int getDefaultPlatformType() {
        return 104;
    }

    /**
     * Builds the room list from the launching intent. When the cache holds a room list, that list
     * is used and the user, image, room-type and no-PK extras are not used to build it. Otherwise
     * the factory builds a single-room entity from those extras. The method returns null only when
     * the factory does.
     */
    @Override
    public ILiveRoomListEntity parseRoomEntity(Intent intent) {
        long roomId = -1;
        long userId = intent.getLongExtra("KEY_KUGOUID", -1);
        String stringExtra = intent.getStringExtra("KEY_ROOMID");
        // Only plain digits are parsed. "-5" and "12a" keep -1, while "12345" gives 12345. A
        // digits-only value too long for a long throws NumberFormatException.
        if (!TextUtils.isEmpty(stringExtra) && TextUtils.isDigitsOnly(stringExtra)) {
            roomId = Long.parseLong(stringExtra);
        }
        String imgpath = intent.getStringExtra("imgPath");
        boolean noShowPk = intent.getBooleanExtra("key_no_show_pk", false);
        MobileLiveRoomListEntity listEntity;

        // The raw list is read from the shared memory cache, and whether it is present decides
        // which branch builds the entity.
        List liveRoomLists = (List) LiveRoomCache.get("LIVE_ROOM_INFOS");

        if (liveRoomLists == null) {
            LiveRoomType roomInfoType = (LiveRoomType) intent.getSerializableExtra("KEY_LIVE_ROOM_TYPE");
            listEntity = MobileLiveRoomFactory.createSingleRoomEntity(userId, roomId, imgpath, roomInfoType, noShowPk);

        } else {

            listEntity = new MobileLiveRoomListEntity();
            listEntity.setLiveRoomLists(MobileLiveRoomFactory.toRoomListItems(liveRoomLists));
        }
        if (listEntity != null) {
            // Any nonzero roomId, including -1, is looked up in the list and its index becomes the
            // current position.
            if (roomId != 0) {
                listEntity.setCurrentPosition(RoomListConverter.indexOfRoom(listEntity.getmLiveRoomLists(), roomId, userId));
            }
            // -1 means no protocol was supplied. A known-looking id can still map to a null
            // protocol, which is set as it is.
            int requestProtocolId = intent.getIntExtra("requestProtocolId", -1);
            if (requestProtocolId != -1) {
                RequestProtocol requestProtocol = RequestProtocolManager.getInstance().getProtocol(requestProtocolId);
                listEntity.setRequestProtocol(requestProtocol);
                // The count of rooms already loaded; protocol 1 derives the next page from it.
                int size = listEntity.getCount();

                if (requestProtocolId == 1) {
                    if (requestProtocol != null) {
                        int pageSize = requestProtocol.getPageSize();
                        // Integer division gives the number of pages already filled; for example,
                        // 25 rooms with a page size of 10 gives page 2. A page size of 0 throws
                        // ArithmeticException.
                        listEntity.setCurrentPage(size / pageSize);
                    }
                    // Set to true even when the protocol lookup returned null.
                    listEntity.setHasNextPage(true);
                } else if (requestProtocolId == 2) {
                    // Protocol 2 restarts paging at page 0. Any other id only attaches the
                    // protocol.
                    listEntity.setCurrentPage(0);
                    listEntity.setHasNextPage(true);
                }
            }
        }
        boolean isOfficialChannel = intent.getBooleanExtra("KEY_IS_OFFICIAL_CHANNEL", false);
        // No current entity is looked up when the factory returned a null listEntity.
        MobileLiveRoomListItemEntity entity = listEntity != null ? listEntity.getCurrent() : null;
        if (entity != null) {
            // Only the current item is flagged; the other rooms in the list keep their own value.
            entity.setOfficialChannel(isOfficialChannel);
        }
        return listEntity;
    }

    @Override
    public void showImageGallery(Context context, List<String> list, List<Pair<Integer, Integer>> list1, List<Pair<Integer, Integer>> list2, int orientation, int limit, boolean isNormalFilterOpen, boolean isSuperFilterOpen) {

    }

    @Override
    public void onTrimMemory(Context context) {
    }

    @Override
    public void finishAll(Context context) {
    }

    @Override
    public void register(Object event) {

    }

    @Override
    public void openRoom(Context context, int eventType, boolean isIgnoreGiftEffect, int param, String message) {

    }

    public void openRoomMedia(Context context, int eventType, int param, long roomId, MediaCallback callback, long userId, boolean isIgnoreGiftEffect, boolean isOfficialChannel, int peersStartType) {

    }

    @Override
    public void openWithParams(Context context, boolean status, JSONObject data) {

    }

    @Override
    public boolean canOpenScheme(Context context, String packageName) {
        return AppUtils.isAppInstalled(context, packageName);
    }

    @Override
    public boolean isInternalBuild() {
        return false;
    }

    @Override
    public void showDialog(Activity activity, RoomCallback callback) {
        // For a null or finishing activity nothing happens and no callback fires.
        if (activity != null && !activity.isFinishing()) {
            if (SoundEffectManager.getInstance().isSupported()) {
                // An effect that is already downloaded is reported synchronously.
                if (SoundEffectManager.getInstance().isDownloaded()) {
                    if (callback != null) {
                        callback.onSoundEffectReady(SoundEffectManager.getInstance().getEffectPath());
                    }
                } else {
                    // Download the sound effect first, then hand it to the callback
                    SoundPlayer.load(activity, true, new SoundPlayCallback() {

                        @Override
                        public boolean isCancelled() {
                            // Never reports cancellation, so the load always runs to its success
                            // or failure callback.
                            return false;
                        }

                        @Override
                        public void onSuccess() {
                            // Marks the effect as downloaded so that later calls take the
                            // synchronous branch.
                            SoundEffectManager.getInstance().setDownloaded(true);
                            if (callback != null) {
                                callback.onSoundEffectReady(SoundEffectManager.getInstance().getEffectPath());
                            }
                        }

                        @Override
                        public void onFailure() {
                            // A failure only shows a toast; the callback gets nothing.
                            ToastUtils.show(activity, "蝰蛇音效下载失败，请稍后再试");
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }
            } else {
                if (callback != null) {
                    // Devices without sound-effect support are reported through their own callback
                    // instead of a download.
                    callback.onSoundEffectUnsupported();
                }
            }
        }
    }

    @Override
    public void startMain(Context context) {
        Intent intent = new Intent(context, KgUserLoginAndRegActivity.class);
        // A context that is not an activity, such as the Application, needs NEW_TASK to start an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The auto-follow state is reset after the login screen is started.
        AutoFollowManager.reset();
    }

    @Override
    public void openPageWithCode(Context context, int mobileEntranceType) {

    }

    @Override
    public int getChannelId() {
        // 0 when the channel text is not a plain integer.
        try {
            // For example, a channel of "1001" gives 1001.
            return Integer.parseInt(getChannelName());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public int getScreenWidth() {
        // Pixel sizes come from the application resources' display metrics, which follow the
        // current orientation.
        return getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getScreenHeight() {
        return getApplication().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public String getImei() {
        return getDeviceId();
    }

    @Override
    public String getUserAgent() {
        return getDeviceId();
    }

    @Override
    public String getUserId() {
        // The global numeric user id, returned as decimal text.
        return String.valueOf(GlobalUser.getUserId());
    }

    @Override
    public int getUserRole() {
        // Returns the same value as getVersionCode, including its 0 fallback.
        return getVersionCode();
    }

    @Override
    public String getLanguage() {
        // ISO language code of the default locale, for example "en".
        return Locale.getDefault().getLanguage();
    }

    @Override
    public int getCountryCode() {
        return 0;
    }
}
