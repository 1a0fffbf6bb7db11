/*
 * Answers the live-streaming module's questions about the host app, pulling each answer from
 * host-side sources such as the application context, SystemUtils, ConfigManager, CommonSettings,
 * StreamConfig and the activity stack manager. Several queries return fixed constants instead of
 * looking anything up. parseRoomEntity is the largest piece: it turns an incoming Intent's extras,
 * plus any room list cached in MemoryCache, into the room list entity a live room opens with, and
 * attaches a paging protocol when the Intent names one. showRoomDialog hands a room to the
 * companion app through a deep link, or asks for the download dialog when that app cannot be
 * launched.
 */
package com.zaltatro.fanxing.allinone.provider.component;

import com.zaltatro.fanxing.allinone.common.report.EventReporter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.settings.CommonSettings;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.utils.SystemUtils;
import com.zaltatro.fanxing.allinone.common.cache.memory.MemoryCache;
import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.core.app.HostAppInfo;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.entity.MobileLiveRoomListItemEntity;
import com.zaltatro.fanxing.entrance.activity.AdvertiseHelper;
import com.zaltatro.fanxing.liveroom.event.ShowOrHideDiversionDownloadDialogEvent;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;
import com.zaltatro.fanxing.media.protocol.RequestProtocol;
import com.zaltatro.fanxing.media.protocol.RequestProtocolFactory;
import com.zaltatro.fanxing.media.mobilelive.roomlist.RoomListConverter;
import com.zaltatro.fanxing.media.mobilelive.entity.MobileLiveRoomListEntity;
import com.zaltatro.fanxing.util.HomePageHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import net.jaltador.small.g;

public class FanxingHostProvider implements HostAppInfo {
    @Override
    public Application getApplication() {
        return (Application) KGCommonApplication.getContext();
    }

    @Override
    public boolean isDebugMode() {
        return SystemUtils.getChannelConfig().isNoFxAppEntrance();
    }

    @Override
    public int getVersionCode() {
        int i;
        try {
            // The version code string is parsed as an int, so any text that is not a plain integer
            // (for example "1.2") throws in valueOf and yields 0.
            i = Integer.valueOf(SystemUtils.getVersionCodeString(getApplication()));
        } catch (NumberFormatException e) {
            i = 0;
        }
        return i;
    }

    @Override
    public int getPlatformId() {
        return 1;
    }

    @Override
    public int getAgentId() {
        int i;
        try {
            // The client OS id is parsed as a long and then narrowed to int, which keeps only its
            // low 32 bits; a missing or non-numeric value throws NumberFormatException and gives
            // -1.
            i = (int) (long) Long.valueOf(com.zaltatro.common.config.ConfigManager.getInstance().getConfig(com.zaltatro.common.config.ConfigKeys.CLIENT_OS_ID));
        } catch (NumberFormatException e) {
            i = -1;
        }
        return i;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceId() {
        return com.zaltatro.common.config.ConfigManager.getInstance().getConfig(com.zaltatro.common.config.ConfigKeys.DEVICE_ID);
    }

    @Override
    public String getSessionId() {
        return "" + com.zaltatro.fanxing.media.wrapper.MediaWrapperConfig.sessionId;
    }

    @Override
    public String getToken() {
        return g.i.b();
    }

    @Override
    public int getRoomType() {
        return 5;
    }

    @Override
    public int getScreenWidth() {
        return 5;
    }

    @Override
    public <T> T getConfigValue(String str, T t) {
        return null;
    }

    @Override
    public boolean isFeatureEnabled(String str) {
        return false;
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public int getNetworkType() {
        return 104;
    }

    @Override
    public String getLanguage() {
        return SystemUtils.getLanguage(getApplication());
    }

    @Override
    public String getOperatorName() {
        return CommonSettings.getInstance().getClientInfo();
    }

    @Override
    public String getRegion() {
        return SystemUtils.getRegion(getApplication());
    }

    @Override
    public int getBuildType() {
        return SystemUtils.getBuildType(getApplication());
    }

    @Override
    public String getBrand() {
        return SystemUtils.getBrand(getApplication());
    }

    @Override
    public int getOsVersion() {
        return 0;
    }

    @Override
    public String getModel() {
        return CommonSettings.getInstance().getClientInfo();
    }

    @Override
    public String getAppName() {
        return com.zaltatro.android.support.dexfail.DexFailUtils.getGitVersion();
    }

    @Override
    public ILiveRoomListEntity parseRoomEntity(Intent intent) {
        MobileLiveRoomListEntity mobileLiveRoomListEntity;
        // -1 stands for a room id that is absent, empty or not all digits; only an all-digit
        // string is parsed, so "-5" or "12a" leaves roomId at -1.
        long roomId = -1;
        long longExtra = intent.getLongExtra("KEY_KUGOUID", -1);
        String stringExtra = intent.getStringExtra("KEY_ROOMID");
        if (!TextUtils.isEmpty(stringExtra)) {
            if (TextUtils.isDigitsOnly(stringExtra)) {
                roomId = Long.parseLong(stringExtra);
            }
        }
        String stringExtra2 = intent.getStringExtra("imgPath");
        // A cached room list takes priority over the single-room path: the whole cached list
        // becomes the room list, and hasNextPage starts false.
        List list = (List) MemoryCache.get("LIVE_ROOM_INFOS");
        if (list == null) {
            mobileLiveRoomListEntity = RoomListConverter.buildSingleRoomEntity(longExtra, roomId, stringExtra2, (LiveRoomType) intent.getSerializableExtra("KEY_LIVE_ROOM_TYPE"));
        } else {
            mobileLiveRoomListEntity = new MobileLiveRoomListEntity();
            mobileLiveRoomListEntity.setLiveRoomLists(RoomListConverter.convertRoomInfos(list));
            mobileLiveRoomListEntity.setHasNextPage(false);
            // The current position is looked up by room id and user id. Only a room id of exactly
            // 0 skips the lookup, so the -1 default still goes through it.
            if (roomId != 0) {
                mobileLiveRoomListEntity.setCurrentPosition(RoomListConverter.indexOfRoom(mobileLiveRoomListEntity.getmLiveRoomLists(), roomId, longExtra));
            }
        }
        if (mobileLiveRoomListEntity != null) {
            // -1 means no protocol id was passed; the entity then keeps whatever paging state the
            // branches above gave it.
            int intExtra = intent.getIntExtra("requestProtocolId", -1);
            if (intExtra != -1) {
                RequestProtocol requestProtocol = RequestProtocolFactory.getInstance().getProtocol(intExtra);
                mobileLiveRoomListEntity.setRequestProtocol(requestProtocol);
                int count = mobileLiveRoomListEntity.getCount();
                // Protocol 1 resumes paging after the already loaded full pages
                if (intExtra == 1) {
                    // With 40 rooms and a page size of 20, paging resumes at page 2 with more
                    // pages expected. With 45 rooms the remainder is non-zero, so the paging state
                    // set above stays. A count of 0 also passes and gives page 0.
                    if (count % requestProtocol.getPageSize() == 0) {
                        mobileLiveRoomListEntity.setCurrentPage(count / requestProtocol.getPageSize());
                        mobileLiveRoomListEntity.setHasNextPage(true);
                    }
                }
                // Protocol 2 always restarts paging at page 0, however many rooms are already
                // loaded.
                if (intExtra == 2) {
                    mobileLiveRoomListEntity.setCurrentPage(0);
                    mobileLiveRoomListEntity.setHasNextPage(true);
                }
            }
        }
        // The official-channel flag is set only on the current room, not on the rest of the list.
        boolean booleanExtra = intent.getBooleanExtra("KEY_IS_OFFICIAL_CHANNEL", false);
        MobileLiveRoomListItemEntity current = mobileLiveRoomListEntity.getCurrent();
        if (current != null) {
            current.setOfficialChannel(booleanExtra);
        }
        // The no-PK flag applies to the whole entity and is false when the extra is absent.
        boolean booleanExtra2 = intent.getBooleanExtra("key_no_show_pk", false);
        mobileLiveRoomListEntity.setNoShowPk(booleanExtra2);
        return mobileLiveRoomListEntity;
    }

    @Override
    public boolean checkPermission(Context context, String str) {
        return SystemUtils.checkPermission(context, str);
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void openLoginPage(Context context) {
        Intent intent = new Intent(context, KgUserLoginAndRegActivity.class);
        if (!(context instanceof Activity)) {
            // Required when starting an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Activity getTopActivity() {
        return com.zaltatro.common.lifecycle.ActivityStackManager.getInstance().getTopActivity();
    }

    @Override
    public List<WeakReference<Activity>> getActivityStack() {
        return com.zaltatro.common.lifecycle.ActivityStackManager.getInstance().getActivityStack();
    }

    @Override
    public void openSettingsPage(Context context) {
    }

    @Override
    public void openHomePage(Context context) {
        HomePageHelper.openHomePage(context);
    }

    @Override
    public String getImei() {
        return com.zaltatro.fanxing.pro.getstream.StreamConfig.getImei();
    }

    @Override
    public String getChannel() {
        return com.zaltatro.fanxing.pro.getstream.StreamConfig.getChannel();
    }

    @Override
    public boolean isBackground() {
        // The app counts as in the background whenever the current process is not the foreground
        // process.
        return !KGCommonApplication.isForeProcess();
    }

    @Override
    public void exitApp() {
        // Exiting here consists only of releasing the coin manager instance.
        com.zaltatro.fanxing.coin.CoinManager.getInstance().release();
    }

    @Override
    public void registerLifecycle(Object obj) {
    }

    // Opens the room in the standalone app if installed, otherwise asks for the download dialog
    @Override
    public void showRoomDialog(Activity activity, long roomId, Dialog dialog) {
        // A null launch intent means the companion app cannot be started. A dialog is closed only
        // if it is currently showing, and then the download dialog event is posted with true.
        if (AdvertiseHelper.getFanxingLaunchIntent(activity) == null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            EventBusHelper.getInstance().post(new ShowOrHideDiversionDownloadDialogEvent(true));
        } else if (roomId != -1) {
            EventReporter.reportEvent(activity, "fx_live_room_fanxing_live_open");
            // The room id goes into the roomId query parameter, for example roomId=123, followed
            // by source=hostLive. The link is opened by a VIEW intent in a new task.
            String str = ("exampleapp://live.example/" + "?action=openLive") + "&roomId=" + roomId + "&source=hostLive";
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(str));
            intent.putExtra("KEY_IS_RANDOM_LIVE", true);
            activity.startActivity(intent);
        }
    }
}
