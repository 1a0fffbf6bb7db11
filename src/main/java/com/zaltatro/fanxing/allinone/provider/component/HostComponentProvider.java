/*
 * Answers a live-room module's questions about the host app and carries out host actions on its
 * behalf. Identity and session values such as user id, session id, nickname, token and room type
 * are read through ConfigManager, CommonUtils and CommonSettings each time they are asked for, so
 * the class holds no state of its own. Actions hand off to host helpers: building a room list from
 * an Intent, opening a room, login, user center and web pages, and loading the sound-effect
 * plugin. Several methods return a fixed value or do nothing.
 */
package com.zaltatro.fanxing.allinone.provider.component;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;
import com.zaltatro.fanxing.allinone.sdk.navigation.UserInfoNavigator;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.support.dexfail.DexFailHelper;
import com.zaltatro.common.activity.ActivityStackManager;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKeys;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.settings.CommonSettings;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.utils.CommonUtils;
import com.zaltatro.fanxing.allinone.common.cache.memory.MemoryCache;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.player.PrimaryPlayer;
import com.zaltatro.fanxing.allinone.common.utils.FxToast;
import com.zaltatro.fanxing.allinone.module.host.LiveRoomDelegate;
import com.zaltatro.fanxing.allinone.watch.liveroom.hepler.LiveRoomSoundEffectManager;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.entrance.activity.AppLaunchHelper;
import com.zaltatro.fanxing.liveroom.event.ShowOrHideDiversionDownloadDialogEvent;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;
import com.zaltatro.fanxing.media.mobilelive.util.MobileLiveRoomHelper;
import com.zaltatro.fanxing.media.protocol.RequestProtocol;
import com.zaltatro.fanxing.media.protocol.RequestProtocolManager;
import com.zaltatro.fanxing.media.protocol.paging.PageRequestProtocol;
import com.zaltatro.fanxing.plugin.dynamic.entrance.callback.PluginLoadCallback;
import com.zaltatro.fanxing.plugin.dynamic.entrance.player.SoundEffectPluginLoader;
import com.zaltatro.fanxing.pro.getstream.StreamInfoHelper;
import com.zaltatro.fanxing.router.FxRouter;
import com.zaltatro.fanxing.util.WebPageLauncher;

import java.lang.ref.WeakReference;
import java.util.List;

import net.jaltador.small.g;

import org.json.JSONObject;

public class HostComponentProvider implements LiveRoomDelegate {
    @Override
    public <T> T getConfig(String configkey, T defaultValue) {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isFeatureEnabled(String key) {
        return false;
    }

    @Override
    public void onEvent(Object event) {

    }

    @Override
    public boolean isRoomOpen() {
        return CommonUtils.getChannelConfig().isNoFxAppEntrance();
    }

    @Override
    public Bitmap getRoomCover() {
        return null;
    }

    @Override
    public Application getApplication() {
        return (Application) KGCommonApplication.getContext();
    }

    @Override
    public int getRoomType() {
        int roomType = 0;
        try {
            // Any value that is not a decimal int, including a null result, raises
            // NumberFormatException and falls back to room type 0.
            roomType = Integer.valueOf(CommonUtils.getRoomType(getApplication()));
        } catch (NumberFormatException e) {
            roomType = 0;
        }
        return roomType;
    }

    @Override
    public int getRoomId() {
        return 1;
    }

    @Override
    public int getUserId() {
        long userId = -1;
        try {
            // A missing or non-numeric USER_ID yields -1. The value is parsed as a long and
            // narrowed to int at the return, which keeps only the low 32 bits: 4294967297 would
            // come back as 1.
            userId = Long.valueOf(ConfigManager.getInstance().getConfig(ConfigKeys.USER_ID));
        } catch (NumberFormatException e) {
            userId = -1;
        }
        return (int) userId;
    }

    @Override
    public int getSourceId() {
        return 0;
    }

    @Override
    public String getSessionId() {
        return ConfigManager.getInstance().getConfig(ConfigKeys.SESSION_ID);
    }

    @Override
    public String getChannelId() {
        // The numeric channel constant is handed back as its decimal text.
        return String.valueOf(com.zaltatro.fanxing.media.wrapper.MediaWrapperConfig.CHANNEL_ID);
    }

    @Override
    public String getTag() {
        return g.i.b();
    }

    @Override
    public int getStatus() {
        return 5;
    }

    @Override
    public int getState() {
        return 5;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public int getCount() {
        return 104;
    }

    @Override
    public String getNickname() {
        return CommonUtils.getNickname(getApplication());
    }

    @Override
    public String getAvatar() {
        // Returns the same CommonSettings extra-info string as getExtra.
        return CommonSettings.getInstance().getExtraInfo();
    }

    @Override
    public String getToken() {
        return CommonUtils.getToken(getApplication());
    }

    @Override
    public int getPosition() {
        return CommonUtils.getPosition(getApplication());
    }

    @Override
    public String getCategory() {
        return CommonUtils.getCategory(getApplication());
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public String getExtra() {
        return CommonSettings.getInstance().getExtraInfo();
    }

    @Override
    public String getRoomTitle() {
        return DexFailHelper.getRoomTitle();
    }

    @Override
    public ILiveRoomListEntity buildRoomListEntity(Intent intent) {
        // A missing KEY_KUGOUID gives -1. KEY_ROOMID arrives as text and stays -1 unless it is
        // non-empty and all digits; a digit string too long for a long still passes isDigitsOnly
        // and makes parseLong throw.
        long kugouId = intent.getLongExtra("KEY_KUGOUID", -1);
        long roomId = -1;
        String roomIdStr = intent.getStringExtra("KEY_ROOMID");
        if (!TextUtils.isEmpty(roomIdStr) && TextUtils.isDigitsOnly(roomIdStr)) {
            roomId = Long.parseLong(roomIdStr);
        }

        String imgPath = intent.getStringExtra("imgPath");
        MobileLiveRoomListEntity entity = null;
        // A room list cached under LIVE_ROOM_INFOS takes priority. When it is present, the whole
        // cached list is converted and the requested room is looked up in it. When it is absent, a
        // single-room entity is built from the Intent's ids, cover path and room type.
        List liveRoomInfos = (List) MemoryCache.get("LIVE_ROOM_INFOS");
        if (liveRoomInfos == null) {
            LiveRoomType roomType = (LiveRoomType) intent.getSerializableExtra("KEY_LIVE_ROOM_TYPE");
            entity = MobileLiveRoomHelper.createRoomListEntity(kugouId, roomId, imgPath, roomType);
        } else {
            entity = new MobileLiveRoomListEntity();
            List<MobileLiveRoomListItemEntity> roomItemLists = MobileLiveRoomHelper.convertRoomList(liveRoomInfos);
            entity.setLiveRoomLists(roomItemLists);
            // roomId defaults to -1 rather than 0, so the lookup is skipped only when the Intent
            // carried a room id that parses to 0.
            if (roomId != 0) {
                // The index of the room in the list becomes the current position.
                entity.setCurrentPosition(MobileLiveRoomHelper.locateCurrentRoom(entity.getmLiveRoomLists(), roomId, kugouId));
            }
        }
        if (entity != null) {
            // With no requestProtocolId the entity gets no request protocol, and its paging fields
            // stay as the branch above left them.
            int requestProtocolId = intent.getIntExtra("requestProtocolId", -1);
            if (requestProtocolId != -1) {
                RequestProtocol protocol = RequestProtocolManager.getInstance().getProtocol(requestProtocolId);
                entity.setRequestProtocol(protocol);
                // 设置分页数据
                int count = entity.getCount();
                // Protocol 1 resumes paging where the current list ends, using integer division of
                // the item count by the page size: 45 items with a page size of 20 gives page 2.
                // The page is set only when the protocol is a PageRequestProtocol. Protocol 2
                // restarts at page 0, and any other id only attaches the protocol.
                if (requestProtocolId == 1) {
                    if (protocol instanceof PageRequestProtocol) {
                        PageRequestProtocol pageProtocol = (PageRequestProtocol) protocol;
                        entity.setCurrentPage(count / pageProtocol.getPageSize());
                    }
                    entity.setHasNextPage(true);
                } else if (requestProtocolId == 2) {
                    entity.setCurrentPage(0);
                    entity.setHasNextPage(true);
                }
            }
        }
        boolean isOfficialChannel = false;
        isOfficialChannel = intent.getBooleanExtra("KEY_IS_OFFICIAL_CHANNEL", false);
        // The official-channel flag is set only on the item at the current position, not on the
        // rest of the list.
        MobileLiveRoomListItemEntity currentPositionItem = entity.getCurrent();
        if (currentPositionItem != null) {
            currentPositionItem.setOfficialChannel(isOfficialChannel);
        }
        boolean isNoShowPK = false;
        isNoShowPK = intent.getBooleanExtra("key_no_show_pk", false);
        entity.setNoShowPk(isNoShowPK);
        return entity;
    }

    @Override
    public boolean openRoom(final Activity from, long roomId, Dialog loadingDialog) {
        // A non-null launch intent selects the branch that opens the room through a view URI.
        // Otherwise no room is opened: the loading dialog is closed if it is showing, a
        // ShowOrHideDiversionDownloadDialogEvent with true is posted, and false is returned.
        if (AppLaunchHelper.getLaunchIntent(from) != null) {
            // A room id of -1 is refused before any event is reported.
            if (roomId == -1) {
                return false;
            }
            EventReporter.reportEvent(from, "fx_live_room_fanxing_live_open");
            String url = "appscheme://live.example/?action=openLive&roomId=" + roomId + "&source=hostLive";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            // The room id and source=hostLive travel in the URI query, and KEY_IS_RANDOM_LIVE goes
            // along as an extra.
            intent.putExtra("KEY_IS_RANDOM_LIVE", true);
            from.startActivity(intent);
            return true;
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            EventBusHelper.getInstance().post(new ShowOrHideDiversionDownloadDialogEvent(true));
            return false;
        }
    }

    @Override
    public boolean canOpen(Context context, String packageName) {
        return CommonUtils.isAppInstalled(context, packageName);
    }

    @Override
    public String getRoomUrl() {
        return null;
    }

    @Override
    public void onRoomAction(Context context, int action, boolean state, int result, String message) {

    }

    @Override
    public void playSoundEffect(final Activity activity, final PrimaryPlayer player) {
        // A null or finishing activity gets nothing, not even a callback to the player.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (LiveRoomSoundEffectManager.getInstance().isSwitchOn()) {
            // The paused flag is set to true after a successful plugin load, so a true value here
            // skips loading and tells the player straight away which effect type to use.
            if (LiveRoomSoundEffectManager.getInstance().isPaused()) {
                if (player != null) {
                    player.onSoundEffectReady(
                            LiveRoomSoundEffectManager.getInstance().getSoundEffectType());
                }
                return;
            }
            // Loading is asynchronous and the player is told only from onSuccess. On failure the
            // player gets no callback, only a toast shown to the user. Because isCancelled always
            // returns false, this callback never asks the loader to stop.
            SoundEffectPluginLoader.load(activity, true, new PluginLoadCallback() {
                @Override
                public void onSuccess() {
                    LiveRoomSoundEffectManager.getInstance().setPaused(true);
                    if (player != null) {
                        player.onSoundEffectReady(
                                LiveRoomSoundEffectManager.getInstance().getSoundEffectType());
                    }
                }

                @Override
                public void onFail() {
                    FxToast.showCtx(activity, "蝰蛇音效下载失败，请稍后再试");
                }

                @Override
                public boolean isCancelled() {
                    return false;
                }
            });
        } else if (player != null) {
            // With the switch off, the player is told to turn sound effects off instead.
            player.onSoundEffectOff();
        }
    }

    @Override
    public void onPageEnter(Context context) {

    }

    @Override
    public void openLogin(Context context) {
        Intent intent = new Intent(context, KgUserLoginAndRegActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no task for it to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onRoomChanged(Context context, int roomState) {

    }

    @Override
    public void onLoginRequired(Context context, int option, int code) {
        // The option and code values are ignored; every login request just opens the login screen.
        openLogin(context);
    }

    @Override
    public void onPageLeave(Context context) {

    }

    @Override
    public Activity getTopActivity() {
        return ActivityStackManager.getInstance().getTopActivity();
    }

    @Override
    public List<WeakReference<Activity>> getActivityStack() {
        return ActivityStackManager.getInstance().getActivityStack();
    }

    @Override
    public boolean needsLogin(Context context) {
        return false;
    }

    @Override
    public void onActivityStart(Context context) {

    }

    @Override
    public void openPage(Context context) {
        WebPageLauncher.openPage(context);
    }

    @Override
    public void openWebPage(Context context, String url) {
        // Opens with an empty title and true as the final option.
        WebPageLauncher.openWebPage(context, "", url, true);
    }

    @Override
    public String getSource() {
        return StreamInfoHelper.getSource();
    }

    @Override
    public String getRefer() {
        return StreamInfoHelper.getRefer();
    }

    @Override
    public boolean isLogin() {
        return GlobalUser.isLogin();
    }

    @Override
    public void clearCache() {
        com.zaltatro.fanxing.coin.CoinManager.getInstance().clearCache();
    }

    @Override
    public void openUserCenter(Context context, long userId, int tabIndex) {
        // Delegates with needExtra and isStick both false.
        openUserCenterTab(context, userId, tabIndex, false, false);
    }

    @Override
    public void openUserCenterTab(Context context, long userId, int tabIndex, boolean needExtra,
            boolean isStick) {
        // The page gets the current user's fanxing id and the target id under separate keys, along
        // with the selected tab index and the stick flag, with the menu turned off.
        Bundle b = new Bundle();
        b.putBoolean("flag_has_menu", false);
        b.putLong("cur_user_id", GlobalUser.getFanxingId());
        b.putLong("target_user_id", userId);
        b.putInt("KEY_TAB_SELECTED_INDEX", tabIndex);
        b.putBoolean("KEY_IS_STICK_TAB", isStick);
        FxRouter.getInstance().startPage(context, UserInfoNavigator.USER_PAGE_ID, b);
    }

    @Override
    public void onRoomData(Context context, boolean openClient, JSONObject json) {

    }

    @Override
    public void openWebPageWithTitle(Context context, String url, String title, boolean hideTitle,
            boolean hasMenu, boolean hideButton) {
        // Forwards title, url and hideButton, with false as the last option.
        WebPageLauncher.openWebPageWithOption(context, title, url, hideButton, false);
    }

    @Override
    public void openWebUrl(Context controllerContext, String url, boolean fromPage, boolean isLoan,
            boolean isFinish, boolean hideNavigationbar) {
        // hideNavigationbar picks between the plain launcher and the option-taking one. Both get
        // an empty title, and isFinish goes in the same position to each.
        if (hideNavigationbar) {
            WebPageLauncher.openWebPage(controllerContext, "", url, isFinish);
        } else {
            WebPageLauncher.openWebPageWithOption(controllerContext, "", url, isFinish, false);
        }
    }
}
