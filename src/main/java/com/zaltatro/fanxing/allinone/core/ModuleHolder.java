package com.zaltatro.fanxing.allinone.core;

import android.content.Context;

import com.zaltatro.fanxing.allinone.adapter.drawable.DrawableProvider;
import com.zaltatro.fanxing.allinone.adapter.location.LocationProvider;
import com.zaltatro.fanxing.allinone.common.network.http.HttpRequestClient;
import com.zaltatro.fanxing.allinone.core.callback.LiveRoomService;
import com.zaltatro.fanxing.allinone.core.callback.ModuleCallbacks;
import com.zaltatro.fanxing.allinone.core.config.ConfigReader;
import com.zaltatro.fanxing.allinone.core.config.RoomEnterer;
import com.zaltatro.fanxing.allinone.core.download.DownloadManager;
import com.zaltatro.fanxing.allinone.core.download.FileDownloader;
import com.zaltatro.fanxing.allinone.core.event.EventBridgeApi;
import com.zaltatro.fanxing.allinone.core.follow.FollowService;
import com.zaltatro.fanxing.allinone.core.gift.GiftManager;
import com.zaltatro.fanxing.allinone.core.http.ActivityLauncher;
import com.zaltatro.fanxing.allinone.core.http.HttpRequester;
import com.zaltatro.fanxing.allinone.core.player.PlayerController;
import com.zaltatro.fanxing.allinone.core.player.PlayerFactory;
import com.zaltatro.fanxing.allinone.core.report.ReportHelper;
import com.zaltatro.fanxing.allinone.core.share.ShareHelper;
import com.zaltatro.fanxing.allinone.core.stats.StatisticsReporter;
import com.zaltatro.fanxing.allinone.core.task.TaskExecutor;
import com.zaltatro.fanxing.allinone.core.user.UserInfoProvider;
import com.zaltatro.fanxing.allinone.provider.ProviderBootstrap;
import com.zaltatro.fanxing.allinone.watch.liveroominone.media.LiveMediaManager;

/**
 * 核心模块静态入口。
 * <p>
 * 服务实例在首次访问时由 ProviderBootstrap 创建并缓存。
 * </p>
 */
public class ModuleHolder {

    /**
     * Aggregate of all core module entry points; callers reach it only through getService.
     */
    public interface CoreService {
        // ── Player ──
        PlayerController getPlayerController(Context context);
        /**
         * Methods taking a Context may build per-context objects; the parameterless getters here
         * return module-wide services.
         */
        PlayerFactory getPlayerFactory();

        // ── Download ──
        DownloadManager getDownloadManager();
        FileDownloader getFileDownloader();

        // ── Event / Message ──
        EventBridgeApi getEventBridge();
        void setMediaListener(LiveMediaManager.MediaListener l);

        // ── Storage / Preference ──
        ConfigReader getConfigReader();

        // ── Stats / Report ──
        ReportHelper getReportHelper();
        StatisticsReporter getStatisticsReporter();

        boolean isRoomOpen();

        // ── Share ──
        ShareHelper getShareHelper();

        // ── HTTP ──
        HttpRequester createHttpRequester(Context context, HttpRequestClient httpClient,
                                    boolean enableHttps, boolean modifySSL);

        DrawableProvider getDrawableProvider(Context context);
        ActivityLauncher getActivityLauncher();
        ModuleCallbacks getModuleCallbacks(Context context);

        TaskExecutor getTaskExecutor();

        // ── Gift ──
        GiftManager getGiftManager();

        // ── User ──
        UserInfoProvider getUserInfoProvider();

        // ── Follow ──
        FollowService getFollowService();

        // ── Room ──
        RoomEnterer getRoomEnterer();
        LiveRoomService getLiveRoomService();

        // ── Location ──
        LocationProvider getLocationProvider();
    }

    /**
     * Published with volatile so the double-checked lock in getService never hands out a
     * half-built instance to another thread.
     */
    private static volatile CoreService instance;

    /**
     * Lazily creates the service once and returns the same instance on every later call. The first
     * check skips the lock once set; the second check inside the lock keeps two racing threads
     * from both calling createFactory.
     */
    public static CoreService getService() {
        if (instance != null) return instance;
        synchronized (ModuleHolder.class) {
            if (instance == null) {
                // If createFactory returns null, instance stays null, so every later call takes
                // the lock and tries again.
                instance = ProviderBootstrap.createFactory();
            }
            return instance;
        }
    }

    /** ProviderBootstrap 版本标识是否为 1 */
    public static boolean isSpecialMode() {
        // Reads the version each call rather than caching it, so the result follows whatever
        // ProviderBootstrap reports at that moment.
        return ProviderBootstrap.getVersion() == 1;
    }

    /** ProviderBootstrap 版本标识是否为 0 */
    public static boolean isNormalMode() {
        // Any version other than 0 or 1 makes both isNormalMode and isSpecialMode false.
        return ProviderBootstrap.getVersion() == 0;
    }
}
